package ir.valsaria.sarnakh.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Offsets and alpha are snapped before anything animates, so the first frame already shows the
 * start state instead of a jump.
 */
internal suspend fun CoroutineScope.animatedRowWrapperEnter(
    enterAnimation: EnterAnimation,
    offsetX: Animatable<Float, *>,
    offsetPx: Float,
    offsetY: Animatable<Float, *>,
    alpha: Animatable<Float, *>
) {
    // Set initial offsets based on the animation
    when (enterAnimation) {
        // Negative y is above the final spot, positive x right of it, so each diagonal starts
        // offsetPx away on both axes.
        EnterAnimation.FromTopRight -> {
            offsetX.snapTo(offsetPx)
            offsetY.snapTo(-offsetPx)
        }

        EnterAnimation.FromTopLeft -> {
            offsetX.snapTo(-offsetPx)
            offsetY.snapTo(-offsetPx)
        }

        EnterAnimation.FromBottomRight -> {
            offsetX.snapTo(offsetPx)
            offsetY.snapTo(offsetPx)
        }

        EnterAnimation.FromBottomLeft -> {
            offsetX.snapTo(-offsetPx)
            offsetY.snapTo(offsetPx)
        }

        else -> {
            // If no specific offset is needed (like for FadeIn), set to zero
            offsetX.snapTo(0f)
            offsetY.snapTo(0f)
        }
    }

    // Start alpha at 0
    alpha.snapTo(0f)

    // Start animating to the final offset values (slide into place)
    launch { offsetX.animateTo(0f, tween(durationMillis = 600)) }
    // Both slides run in child coroutines while alpha animates here; all three share 600 ms so
    // they finish together.
    launch { offsetY.animateTo(0f, tween(durationMillis = 600)) }

    // Animate alpha to 1 for the fade-in effect
    alpha.animateTo(1f, tween(durationMillis = 600))
}
