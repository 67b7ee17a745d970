/*
 * Turns a click into a sound plus a boolean state change. Invoking it calls playSound with one
 * fixed resource id, then writes the shared MutableState. Variant 7 flips the stored Boolean;
 * every other value, including those above 20, sets it to TRUE. The sound always plays first, so
 * it has already played even if the state write then fails.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SetFlagAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Called with a boxed Integer resource id on every invocation, before the state is touched.
     */
    public final Function1 playSound;
    /**
     * Must hold a non-null Boolean for variant 7, which reads and casts it; the other variants
     * only write to it.
     */
    public final MutableState state;

    /**
     * The variant is not range-checked; values outside 0 to 20 take the default branch.
     */
    public SetFlagAction(Function1 playSound, MutableState state, int variant) {
        this.variant = variant;
        this.playSound = playSound;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Setting TRUE is idempotent: calling twice leaves the state TRUE, but the sound plays
        // each time.
        switch (this.variant) {
            case 0:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.playSound.invoke(2131623943);
                // For variant 7, false becomes true and true becomes false, so two calls restore
                // the starting value. A null or non-Boolean value throws in the cast.
                MutableState state = this.state;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 8:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Behaves like the listed set-true cases, so a variant without its own case still
            // plays the sound and sets TRUE.
            default:
                this.playSound.invoke(2131623943);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
