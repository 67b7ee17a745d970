/*
 * Re-runs VerifyMenuKt.VerifyMenu on the Composer passed in, using the captured flag, text and two
 * actions, and returns Unit. The boxed Integer argument is only cast, and the changed flags always
 * come from updateChangedFlags(385), so the caller's changed bits are never forwarded.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerifyMenuRestart implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final boolean flag;
    public final String text;
    public final Function0 firstAction;
    public final Function0 secondAction;

    /**
     * The changed argument is not kept; the stored fields are everything invoke reads.
     */
    public VerifyMenuRestart(boolean flag, String text, Function0 firstAction, Function0 secondAction, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.text = text;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical, so variant never alters what VerifyMenu receives.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int x = RecomposeScopeImplKt.updateChangedFlags(385);
                VerifyMenuKt.VerifyMenu(this.flag, this.text, this.firstAction, this.secondAction, composer, x);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int x2 = RecomposeScopeImplKt.updateChangedFlags(385);
                VerifyMenuKt.VerifyMenu(this.flag, this.text, this.firstAction, this.secondAction, composer2, x2);
                return Unit.INSTANCE;
        }
    }
}
