/*
 * Animates the offset to 1000 over 250 ms and then dismisses, but only while isExiting is set;
 * otherwise it returns at once.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun verifyDismiss(
    offsetX: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
    isExiting: MutableState<Boolean>
) {
    if (isExiting.value) {
        offsetX.animateTo(
            targetValue = 1000f,
            animationSpec = tween(250)
        )
        // Runs only after animateTo returns, so the slide always finishes first.
        onDismiss()
    }
}
