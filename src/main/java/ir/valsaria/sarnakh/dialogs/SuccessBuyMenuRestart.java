/*
 * Restart lambda that calls SuccessBuyMenu again with the captured visibility, amount, text,
 * success flag and dismiss callback. The flags constructor argument is not stored, so
 * updateChangedFlags always receives 1, and both variants make the same call.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SuccessBuyMenuRestart implements Function2 {
    public final int variant;
    public final boolean visible;
    /**
     * Forwarded as it is; no check on sign or range happens here.
     */
    public final int amount;
    public final String text;
    public final boolean isSuccess;
    public final Function0 onDismiss;

    public SuccessBuyMenuRestart(boolean visible, int amount, String text, boolean isSuccess, Function0 onDismiss, int flags, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.amount = amount;
        this.text = text;
        this.isSuccess = isSuccess;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = Unit.INSTANCE;
        int i7 = this.amount;
        String str = this.text;
        boolean z = this.isSuccess;
        Function0 onDismiss = this.onDismiss;
        // Cast once before the switch, since every branch needs the composer.
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                int iX = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SuccessBuyMenuKt.SuccessBuyMenu(this.visible, i7, str, z, onDismiss, composer, iX);
                break;
            default:
                int iX2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SuccessBuyMenuKt.SuccessBuyMenu(this.visible, i7, str, z, onDismiss, composer, iX2);
                break;
        }
        return obj3;
    }
}
