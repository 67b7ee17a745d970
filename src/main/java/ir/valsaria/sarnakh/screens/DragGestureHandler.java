package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

/**
 * Pointer handler that sets up gesture detection with a ScreenCallback holding the scope and both
 * offset states.
 */
public final class DragGestureHandler implements PointerInputEventHandler {
    public final CoroutineScope scope;
    public final MutableIntState offsetX;
    public final MutableIntState offsetY;

    public DragGestureHandler(CoroutineScope coroutineScope, MutableIntState mutableIntState, MutableIntState mutableIntState2) {
        this.scope = coroutineScope;
        this.offsetX = mutableIntState;
        this.offsetY = mutableIntState2;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        MutableIntState mutableIntState = this.offsetX;
        MutableIntState mutableIntState2 = this.offsetY;
        CoroutineScope coroutineScope = this.scope;
        // DragGestures.detectHorizontalDragGestures may suspend; its result decides whether suspension is passed up.
        Object result = androidx.compose.foundation.gestures.DragGestures.detectHorizontalDragGestures(pointerInputScope, new ScreenCallback(coroutineScope, mutableIntState, mutableIntState2), continuation);
        // COROUTINE_SUSPENDED has to be returned as is so the caller can resume; any other result
        // finishes with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
