/*
 * Restart lambda shared by two dialogs that take the same flag and two actions. Variants 0 and 1
 * re-run GameExitMenuKt.GameExitMenu, while 2 and any other value re-run PointMenuKt.PointMenu,
 * each on the Composer passed to invoke. The Integer argument is only cast. Every branch sends
 * updateChangedFlags(49) as the changed flags.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class YesNoMenuRestart implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final boolean flag;
    public final Function0 firstAction;
    public final Function0 secondAction;

    /**
     * The changed argument is ignored; variant alone decides which menu is recomposed. A caller
     * restarting PointMenu must pass a value other than 0 or 1.
     */
    public YesNoMenuRestart(boolean flag, Function0 firstAction, Function0 secondAction, int changed, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int x = RecomposeScopeImplKt.updateChangedFlags(49);
                GameExitMenuKt.GameExitMenu(this.flag, this.firstAction, this.secondAction, composer, x);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int x2 = RecomposeScopeImplKt.updateChangedFlags(49);
                GameExitMenuKt.GameExitMenu(this.flag, this.firstAction, this.secondAction, composer2, x2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int x3 = RecomposeScopeImplKt.updateChangedFlags(49);
                PointMenuKt.PointMenu(this.flag, this.firstAction, this.secondAction, composer3, x3);
                return Unit.INSTANCE;
            // Makes every variant other than 0, 1 and 2 show PointMenu too, matching case 2
            // exactly.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int x4 = RecomposeScopeImplKt.updateChangedFlags(49);
                PointMenuKt.PointMenu(this.flag, this.firstAction, this.secondAction, composer4, x4);
                return Unit.INSTANCE;
        }
    }
}
