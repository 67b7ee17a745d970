/*
 * Plays a 600 ms damped shake on offsetX: it moves from its current value out to 30 at 200 ms,
 * back through -15 and -5, and settles at 0.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

suspend fun shakeLoginOffset(offsetX: Animatable<Float, AnimationVector1D>) {
    offsetX.animateTo(
        targetValue = 0f,
        animationSpec = keyframes {
            durationMillis = 600
            30f at 200
            -15f at 350
            -5f at 450
            0f at 600
        }
    )
}
