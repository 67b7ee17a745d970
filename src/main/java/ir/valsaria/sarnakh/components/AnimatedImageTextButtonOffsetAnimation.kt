/*
 * Slides the x offset back to 0 over 500 ms from its current value; the FromRight enter branch
 * starts it at 300 dp.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun AnimatedImageTextButtonOffsetAnimation(offsetX: Animatable<Float, AnimationVector1D>) {
    offsetX.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 500)
    )
}
