/*
 * Shakes the offset through 30, -15 and -5 over 600 ms and always ends at 0, whatever value it
 * starts from.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

internal suspend fun verifyShake(offsetX: Animatable<Float, AnimationVector1D>) {
    offsetX.animateTo(
        targetValue = 0f,
        animationSpec = keyframes {
            durationMillis = 600
            30f at 200   // right
            -15f at 350  // left
            -5f at 450   // small back
            0f at 600    // center
        }
    )
}
