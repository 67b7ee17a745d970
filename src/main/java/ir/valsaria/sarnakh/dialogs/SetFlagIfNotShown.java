/*
 * Sets the shared state to TRUE when invoked, but only if the flag captured at construction is
 * false; otherwise it changes nothing and returns Unit.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagIfNotShown implements Function0 {
    public final boolean flag;
    public final MutableState state;

    public SetFlagIfNotShown(MutableState state, boolean flag) {
        this.flag = flag;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (!this.flag) {
            this.state.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
