package ir.valsaria.sarnakh.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics-layer block that applies the animated scale, alpha, offset and rotation values to a
 * layer.
 */
class GraphicsLayerAnimationBlock(
    val scaleXAnimation: androidx.compose.animation.core.FloatAnimatable,
    val scaleYAnimation: androidx.compose.animation.core.FloatAnimatable,
    val isVisible: Boolean,
    val alphaAnimation: androidx.compose.animation.core.FloatAnimatable,
    val rotationValue: Float,
    val offsetState: State<*>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.i((scaleXAnimation.e() as Number).toFloat())
        graphicsLayerScope.c((scaleYAnimation.e() as Number).toFloat())

        // When not visible, the animated alpha is halved, so 0.8 becomes 0.4.
        val alphaValue = if (!isVisible) {
            ((alphaAnimation.e() as Number).toFloat()) * 0.5f
        } else {
            ((alphaAnimation.e() as Number).toFloat())
        }
        graphicsLayerScope.alpha = alphaValue

        // The offset state must hold a Number, or the cast throws; the same value goes to both g
        // and d.
        val offset = (offsetState.value as Number).toFloat()
        graphicsLayerScope.g(offset)
        graphicsLayerScope.d(offset)

        graphicsLayerScope.b(rotationValue)
    }
}
