/*
 * Click handler with two modes: when enabled it sets the MutableState to true and launches, in the
 * given scope, a coroutine block that receives the action and that state; when disabled it does
 * nothing and returns Unit.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class AnimationClickAction implements Function0 {
    public final int mode;

    public final boolean enabled;

    public final CoroutineScope scope;

    public final MutableState state;

    public final Function0 action;

    public AnimationClickAction(boolean enabled, CoroutineScope scope, MutableState state, Function0 action, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.scope = scope;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Mode 0 launches AnimatedImageButtonClickBlock on Dispatchers.getMain(); any other value,
        // for example 1, launches AnimatedImageTextButtonClickBlock with no dispatcher given.
        switch (mode) {
            case 0:
                if (enabled) {
                    // The state is set before the launch, so it already reads true when the block
                    // starts running.
                    state.setValue(Boolean.TRUE);
                    kotlinx.coroutines.CoroutineLaunch.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), null,
                            new AnimatedImageButtonClickBlock(action, state, null), 2);
                }
                return Unit.INSTANCE;
            default:
                if (enabled) {
                    state.setValue(Boolean.TRUE);
                    kotlinx.coroutines.CoroutineLaunch.launch(scope, null, null,
                            new AnimatedImageTextButtonClickBlock(action, state, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
