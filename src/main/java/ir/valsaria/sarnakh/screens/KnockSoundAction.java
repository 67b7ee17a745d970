/*
 * Zero-argument callback that, for variant 0 only, passes the knock_dialog_sound raw resource id
 * to the primary Function1 and then passes the stored int to the secondary Function1. Any other
 * variant does nothing and returns Unit.
 */
package ir.valsaria.sarnakh.screens;

import ir.valsaria.sarnakh.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KnockSoundAction implements Function0 {
    public final Object primary;
    public final Object secondary;
    public final int value;
    public final int variant;

    /**
     * The argument order is the int value first, then the variant, then the two callbacks.
     */
    public KnockSoundAction(int i, int variant, Object obj, Object obj2) {
        this.variant = variant;
        this.primary = obj;
        this.secondary = obj2;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((Function1) this.primary).invoke(Integer.valueOf(R.raw.knock_dialog_sound));
                ((Function1) this.secondary).invoke(Integer.valueOf(this.value));
                break;
        }
        return Unit.INSTANCE;
    }
}
