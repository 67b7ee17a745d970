/*
 * Moves a dialog offset 1000 units right in 250 ms and then calls onDismiss, only when isExiting
 * is true.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

private suspend fun animateNoCoinMenuOffsetExit(
    offsetX: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    isExiting: MutableState<Boolean>
) {
    if (isExiting.value) {
        offsetX.animateTo(
            targetValue = 1000f, // حرکت دادن به سمت راست
            animationSpec = tween(durationMillis = 250)
        )
        // Reached only once the suspending slide has completed.
        onDismiss()
    }
}
