/*
 * Zero-argument callback that sets one captured Compose boolean state to true on every call, so
 * repeated calls leave it true.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowFlagAction implements Function0 {
    public final MutableState state;

    public ShowFlagAction(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }
}
