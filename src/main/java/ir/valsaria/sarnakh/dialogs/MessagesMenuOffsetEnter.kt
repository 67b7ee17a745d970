/*
 * Animates a caller-owned horizontal offset to zero with keyframes, suspending until the slide is
 * finished.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import kotlinx.coroutines.CoroutineScope

object MessagesMenuOffsetEnter {
    // Slides the menu in with a short overshoot
    suspend fun CoroutineScope.messagesMenuOffsetEnter(offsetX: Animatable<Float, AnimationVector1D>) {
        offsetX.animateTo(
            targetValue = 0f,
            animationSpec = keyframes {
                durationMillis = 600
                // Starting wherever offsetX is, the value reaches 30 at 200 ms, overshoots to -15
                // at 350 ms, then settles to 0 at 600 ms.
                30f at 200
                -15f at 350
                -5f at 450
                0f at 600
            }
        )
    }
}
