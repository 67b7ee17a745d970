/*
 * Copies animated scale and alpha, a state-held offset and a fixed rotation into a graphics layer
 * each time the layer block runs, reading the animatables' values at that moment.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAnimationBlock(
    val scaleXAnimation: androidx.compose.animation.core.FloatAnimatable,
    val scaleYAnimation: androidx.compose.animation.core.FloatAnimatable,
    val isVisible: Boolean,
    val alphaAnimation: androidx.compose.animation.core.FloatAnimatable,
    val rotationValue: Float,
    val offsetState: State<*>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.scaleX = scaleXAnimation.value
        graphicsLayerScope.scaleY = scaleYAnimation.value

        // An invisible layer is drawn at half the animated alpha, so 0.8 becomes 0.4; a visible
        // one uses the value as is.
        val alphaValue = if (!isVisible) {
            alphaAnimation.value * 0.5f
        } else {
            alphaAnimation.value
        }
        graphicsLayerScope.alpha = alphaValue

        // The offset state must hold a Number, or the cast throws; the same value goes to both translationX
        // and translationY.
        val offset = (offsetState.value as Number).toFloat()
        graphicsLayerScope.translationX = offset
        graphicsLayerScope.translationY = offset

        // rotationValue is fixed at construction, so changing the rotation needs a new block
        // instance.
        graphicsLayerScope.rotationZ = rotationValue
    }
}
