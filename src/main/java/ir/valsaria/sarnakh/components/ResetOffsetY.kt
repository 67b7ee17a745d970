/*
 * Suspends until a vertical offset animates back to zero.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun resetOffsetY(offsetY: Animatable<Float, AnimationVector1D>) {
    // The positional 500 is the tween duration in milliseconds.
    offsetY.animateTo(
        targetValue = 0f,
        animationSpec = tween(500)
    )
}
