/*
 * Keeps the press row's click action and pressed state, and on each press forwards them, with the
 * gesture scope and continuation, to PressRowKt.handlePress, which handles the press.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.foundation.gestures.PressGestureScope;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** The press row's onPress (suspend PressGestureScope.(Offset) -> Unit): handlePress with the row's click and pressed state. */
final class PressRowOnPress implements Function3 {
    private final Function0 onClick;
    private final MutableState pressed;

    PressRowOnPress(Function0 onClick, MutableState pressed, Continuation continuation) {
        this.onClick = onClick;
        this.pressed = pressed;
    }

    @Override
    public Object invoke(Object scope, Object offset, Object continuation) {
        // The offset argument is dropped, and whatever handlePress returns is passed back
        // unchanged.
        return PressRowKt.handlePress((PressGestureScope) scope, onClick, pressed, (Continuation) continuation);
    }
}
