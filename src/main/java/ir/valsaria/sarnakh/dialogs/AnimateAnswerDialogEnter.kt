/*
 * Runs an answer dialog's entrance: scaleX grows to 1, then offsetX overshoots to 30, swings back
 * through -15 and -5 and settles at 0, each over 600 ms, and after a 3-second hold it flags
 * isExiting.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun animateAnswerDialogEnter(
    scaleX: Animatable<Float, AnimationVector1D>,
    offsetX: Animatable<Float, AnimationVector1D>,
    isExiting: MutableState<Boolean>
) {
    // animateTo suspends until finished, so the whole sequence takes about 4.2 s.
    scaleX.animateTo(
        1f, keyframes {
            durationMillis = 600
            0.2f at 200
            0.6f at 350
            0.9f at 450
            1.0f at 600
        }
    )

    // انیمیشن جابجایی x شبیه ناپایداری دقیق
    offsetX.animateTo(
        0f, animationSpec = keyframes {
            durationMillis = 600
            30f at 200
            -15f at 350
            -5f at 450
            0f at 600
        }
    )

    delay(3000) // میزان نمایش

    // شروع انیمیشن خروج
    isExiting.value = true
}
