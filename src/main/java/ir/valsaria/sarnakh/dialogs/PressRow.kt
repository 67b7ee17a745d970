/*
 * Holds pressed true for as long as a press lasts, then clears it, and calls onClick only if the
 * gesture ended in a release rather than a cancellation.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState

suspend fun handlePress(
    scope: PressGestureScope,
    onClick: () -> Unit,
    pressed: MutableState<Boolean>
) {
    pressed.value = true
    val released = scope.tryAwaitRelease()
    pressed.value = false
    if (released) onClick()
}
