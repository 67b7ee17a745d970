/*
 * Animates an x offset back to 0 over 600 ms from its current value, suspending until it finishes
 * or is cancelled.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun AnimatedRowWrapperOffsetXAnimation(offsetX: Animatable<Float, AnimationVector1D>) {
    offsetX.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 600)
    )
}
