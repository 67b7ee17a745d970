/*
 * Starts the image-text button's entrance for an EnterAnimation choice. It snaps alpha and the
 * offsets to start values, then fades alpha to 1 over 500 ms.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun AnimatedImageTextButtonEnterAnimation(
    scope: CoroutineScope,
    density: Density,
    animation: EnterAnimation,
    alpha: Animatable<Float, AnimationVector1D>,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
) {
    // This is 300 dp in pixels, for example 900 px at density 3; FromRight starts there.
    val distancePx = with(density) { 300f.dp.toPx() }
    when (animation) {
        EnterAnimation.FadeIn -> {
            alpha.snapTo(0f)
        }

        EnterAnimation.FromRight -> {
            offsetX.snapTo(distancePx)
            alpha.snapTo(0f)
            // Launched so the slide runs alongside the fade below; both last 500 ms.
            scope.launch {
                AnimatedImageTextButtonOffsetAnimation(offsetX)
            }
        }

        else -> {
            // No animation
            offsetX.snapTo(0f)
            offsetY.snapTo(0f)
            alpha.snapTo(1f)
            // Other choices skip the fade, so the button appears in place at full opacity.
            return
        }
    }
    alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 500)
    )
}
