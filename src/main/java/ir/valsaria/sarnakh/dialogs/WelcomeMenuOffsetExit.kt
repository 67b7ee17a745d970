/*
 * Slides the menu to x = 1000 over 250 ms and only then calls onDismiss; it does nothing unless
 * isExiting is true.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun welcomeMenuOffsetExit(offsetX: Animatable<Float, AnimationVector1D>, onDismiss: () -> Unit, isExiting: MutableState<Boolean>){
    if (isExiting.value) {
        offsetX.animateTo(
            1000f, tween(250)
        )
        onDismiss()
    }
}
