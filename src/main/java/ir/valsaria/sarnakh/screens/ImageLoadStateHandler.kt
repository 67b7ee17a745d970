/*
 * Adapts one Compose Boolean state to a one-argument callback, where the instance's fixed kind
 * decides how each incoming value sets it.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

// Shared handler: kind 0 stores a Boolean, 1 loading, 2 success, otherwise error
class ImageLoadStateHandler(
    val state: MutableState<Boolean>,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                state.value = value as Boolean
            }
            1 -> {
                // The cast throws ClassCastException for any other value type, so each instance
                // must only receive the state its kind expects.
                value as AsyncImagePainter.State.Loading
                state.value = false
            }
            2 -> {
                value as AsyncImagePainter.State.Success
                state.value = true
            }
            else -> {
                value as AsyncImagePainter.State.Error
                state.value = false
            }
        }
    }

}
