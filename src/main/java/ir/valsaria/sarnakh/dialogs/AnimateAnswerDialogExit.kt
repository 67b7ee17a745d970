/*
 * Plays an answer dialog's exit: when isExiting is true, offsetX slides to 1000 over 250 ms and
 * onDismiss runs after the slide; otherwise it returns at once.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun animateAnswerDialogExit(
    offsetX: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    isExiting: MutableState<Boolean>
) {
    if (isExiting.value) {
        offsetX.animateTo(
            targetValue = 1000f,
            animationSpec = tween(durationMillis = 250)
        )

        // صدا زدن onDismiss بعد از exit واقعی
        onDismiss()
    }
}
