/*
 * Re-runs GameMenuKt.GameMenu on the Composer it is given, passing the captured NavHostController,
 * flag and two actions, and returns Unit. It keeps the changed value from construction and sends
 * changed | 1 through updateChangedFlags.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameMenuRestart implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final NavHostController state;
    public final boolean flag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Stored so invoke can rebuild the flags. With changed = 4 invoke passes 5, and with changed =
     * 1 it passes 1, since OR with 1 only sets the lowest bit.
     */
    public final int changed;

    public GameMenuRestart(NavHostController state, boolean flag, Function0 firstAction, Function0 secondAction, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The second argument is only unboxed and its value discarded; a null there throws
                // NullPointerException before GameMenu runs.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int x = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavHostController state = this.state;
                boolean flag = this.flag;
                GameMenuKt.GameMenu(state, flag, this.firstAction, this.secondAction, composer, x);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int x2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavHostController state2 = this.state;
                boolean flag2 = this.flag;
                GameMenuKt.GameMenu(state2, flag2, this.firstAction, this.secondAction, composer2, x2);
                return Unit.INSTANCE;
        }
    }
}
