/*
 * Zero-argument callback that writes a fixed boolean into one captured Compose MutableState, with
 * the value chosen by the variant given at construction. Variants 0 and 12 set the state to true.
 * Variants 1 to 11 and any other value set it to false, so the one class can either raise or clear
 * a flag.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResetAction implements Function0 {
    public final MutableState state;
    public final int variant;

    /**
     * The state is held by reference, so the write lands in the caller's state, and Compose
     * recomposes whatever reads it.
     */
    public FlagResetAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // For example, variant 12 leaves the state true, while variant 7 or 99 leaves it false.
        // The write does not depend on the old value, so calling invoke twice has the same effect
        // as calling it once.
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.state;
                Boolean value = Boolean.valueOf(true);
                mutableState.setValue(value);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 7:
                MutableState mutableState2 = this.state;
                Boolean value2 = Boolean.valueOf(false);
                mutableState2.setValue(value2);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
        }
    }
}
