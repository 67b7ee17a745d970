/*
 * Runs only when isExiting is already true: offsetX slides to 1000 in 250 ms, and onDismiss
 * follows once that finishes.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun exitMain(
    offsetX: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    isExiting: MutableState<Boolean>
) {
    if (isExiting.value) {
        offsetX.animateTo(1000f, animationSpec = tween(durationMillis = 250))
        // Not reached if the animation is interrupted, since animateTo throws on cancellation.
        onDismiss()
    }
}
