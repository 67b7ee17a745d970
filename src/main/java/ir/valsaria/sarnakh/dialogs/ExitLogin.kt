/*
 * When isExiting is true, slides offsetX to 1000 over 250 ms, then calls onDismiss; otherwise it
 * does nothing.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun exitLogin(
    offsetX: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    isExiting: MutableState<Boolean>
) {
    if (isExiting.value) {
        offsetX.animateTo(1000f, animationSpec = tween(durationMillis = 250))
        // Skipped if the slide is cancelled, because animateTo then throws instead of returning.
        onDismiss()
    }
}
