/*
 * Returns a y offset to 0 with a 600 ms tween from its current value, suspending the caller until
 * the animation ends.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun AnimatedRowWrapperOffsetYAnimation(offsetY: Animatable<Float, AnimationVector1D>) {
    offsetY.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 600)
    )
}
