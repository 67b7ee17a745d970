/*
 * Animates a horizontal offset back to zero, suspending the caller until the animation finishes.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

// Reset offsets
suspend fun resetOffsetX(offsetX: Animatable<Float, AnimationVector1D>) {
    // Uses a tween with its default easing, lasting 500 ms.
    offsetX.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 500)
    )
}
