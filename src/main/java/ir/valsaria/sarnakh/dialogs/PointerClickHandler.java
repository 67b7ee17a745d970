/*
 * Pointer input handler that waits for taps. It hands presses to PressRowOnPress, together with
 * the click callback and the pressed state, and hands taps to a TapCallbacks instance.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import gesture.TapCallbacks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class PointerClickHandler implements PointerInputEventHandler {
    public final Function0 onClick;
    public final MutableState pressedState;

    public PointerClickHandler(Function0 onClick, MutableState pressedState) {
        this.onClick = onClick;
        this.pressedState = pressedState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // No double-tap or long-press handlers are given, and the detector keeps running until the
        // pointer input scope is cancelled.
        Object result = TapGestureDetectorKt.detectTapGestures(pointerInputScope, null, null, new PressRowOnPress(this.onClick, this.pressedState, null), new TapCallbacks(2), continuation);
        // The suspension marker is returned unchanged so the caller suspends; any other outcome is
        // reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
