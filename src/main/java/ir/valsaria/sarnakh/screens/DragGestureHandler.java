/*
 * Installs horizontal drag detection on a pointer input scope and hands DragGestures a new
 * ScreenCallback built from the stored scope and the two group states. The handler holds no
 * mutable state of its own. Each invoke makes a fresh callback over the same shared states.
 */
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
 * group states.
 */
public final class DragGestureHandler implements PointerInputEventHandler {
    /**
     * Scope handed to the ScreenCallback for its own work; it is not used directly here.
     */
    public final CoroutineScope scope;
    public final MutableIntState currentGroup;
    public final MutableIntState totalLevels;

    public DragGestureHandler(CoroutineScope scope, MutableIntState currentGroup, MutableIntState totalLevels) {
        this.scope = scope;
        this.currentGroup = currentGroup;
        this.totalLevels = totalLevels;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        MutableIntState currentGroup = this.currentGroup;
        MutableIntState totalLevels = this.totalLevels;
        CoroutineScope scope = this.scope;
        // DragGestures.detectHorizontalDragGestures may suspend; its result decides whether suspension is passed up.
        Object result = androidx.compose.foundation.gestures.DragGestures.detectHorizontalDragGestures(pointerInputScope, new ScreenCallback(scope, currentGroup, totalLevels), continuation);
        // Returning the suspended marker tells the caller that detection is still running and will
        // resume through the continuation. Otherwise invoke ends with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
