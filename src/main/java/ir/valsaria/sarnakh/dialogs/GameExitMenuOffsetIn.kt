/*
 * Suspends while an offset animates to 0 in 600 ms, swinging through 30, then -15 and -5, before
 * it comes to rest.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.KeyframesSpec

suspend fun gameExitMenuOffsetIn(offsetX: Animatable<Float, AnimationVector1D>) {
    offsetX.animateTo(
        targetValue = 0f,
        animationSpec = KeyframesSpec(
            KeyframesSpec.KeyframesSpecConfig<Float>().configureOffsetSpec()
        )
    )

}

// Swings around the resting position before settling at 0.
private fun KeyframesSpec.KeyframesSpecConfig<Float>.configureOffsetSpec(): KeyframesSpec.KeyframesSpecConfig<Float> {
    this.durationMillis = 600
    // Between time 0 and this frame, values are interpolated starting from offsetX's value at the
    // moment of the call.
    30f at 200
    -15f at 350
    -5f at 450
    0f at 600
    return this
}
