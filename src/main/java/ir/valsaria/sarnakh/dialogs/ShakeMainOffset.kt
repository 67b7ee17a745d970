/*
 * Shakes offsetX for 600 ms along keyframes 30, -15 and -5 at 200, 350 and 450 ms, ending at rest
 * on 0.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

suspend fun shakeMainOffset(offsetX: Animatable<Float, AnimationVector1D>) {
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
