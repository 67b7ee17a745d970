/*
 * Zero-argument callback that hands a boolean flag from one captured state to another by setting
 * previous to false and then next to true. Both variant branches do the same thing, so the variant
 * does not change the outcome.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
    public final int variant;
    public final MutableState previous;
    public final MutableState next;

    public ToggleAction(MutableState previous, MutableState next, int variant) {
        this.variant = variant;
        this.previous = previous;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // After the call, previous is false and next is true, whatever their earlier
                // values were.
                this.previous.setValue(Boolean.valueOf(false));
                this.next.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            default:
                this.previous.setValue(Boolean.valueOf(false));
                this.next.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
        }
    }
}
