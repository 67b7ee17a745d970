/*
 * When isExiting is true, slides an offset to 1000 in 250 ms and then calls onDismiss; otherwise
 * it does nothing.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun endLevelMenuOffsetOut(
    offsetX: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    isExiting: MutableState<Boolean>
) {
    if (isExiting.value) {
        offsetX.animateTo(
            targetValue = 1000f,
            animationSpec = tween(
                durationMillis = 250
            )
        )
        // Runs only once the animation completes, because a cancelled animateTo throws instead of
        // returning.
        onDismiss()
    }
}
