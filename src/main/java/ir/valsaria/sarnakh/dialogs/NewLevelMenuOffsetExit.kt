/*
 * Slides a dialog offset right over 250 ms, then dismisses it; does nothing unless the exit flag
 * is already set.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

private suspend fun animateNewLevelMenuOffsetExit(
    offsetX: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    isExiting: MutableState<Boolean>
) {
    if (isExiting.value) {
        offsetX.animateTo(
            targetValue = 1000f, // حرکت دادن به سمت راست
            animationSpec = tween(durationMillis = 250)
        )
        // Runs only after animateTo suspends through the whole slide.
        onDismiss()
    }
}
