/*
 * Re-runs EndLevelMenuKt.EndLevelMenu when invoked with a Composer and a boxed Integer. It
 * forwards the two ints, the callback, both flags and both actions it captured, plus the composer
 * it receives. The Integer argument is only cast and never read. The flags passed on always come
 * from updateChangedFlags(1), so they never depend on the caller's changed value.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for EndLevelMenu (EndLevelMenu.kt); it stores the two ints, the callback, both flags and
 * both actions exactly as they were passed.
 */
public final class EndLevelMenuRestart implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final int firstValue;
    public final int secondValue;
    public final Function1 callback;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;

    /**
     * The changed argument is dropped; only the seven forwarded values and the branch selector are
     * kept.
     */
    public EndLevelMenuRestart(int firstValue, int secondValue, Function1 callback, boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, int changed, int variant) {
        this.variant = variant;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.callback = callback;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the identical call, so any variant value gives the same result.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // A null or non-Integer second argument has already failed in the cast above,
                // before EndLevelMenu is reached.
                int x = RecomposeScopeImplKt.updateChangedFlags(1);
                EndLevelMenuKt.EndLevelMenu(this.firstValue, this.secondValue, this.callback, this.firstFlag, this.secondFlag, this.firstAction, this.secondAction, composer, x);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int x2 = RecomposeScopeImplKt.updateChangedFlags(1);
                EndLevelMenuKt.EndLevelMenu(this.firstValue, this.secondValue, this.callback, this.firstFlag, this.secondFlag, this.firstAction, this.secondAction, composer2, x2);
                return Unit.INSTANCE;
        }
    }
}
