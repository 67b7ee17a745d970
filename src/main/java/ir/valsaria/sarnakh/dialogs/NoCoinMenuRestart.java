/*
 * Restart lambda for NoCoinDialog.NoCoinMenu that replays the captured controller, visibility flag
 * and dismiss callback on the given composer. The changed value is passed on with bit 0 set, and
 * the variant does not alter the call.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoCoinMenuRestart implements Function2 {
    public final int variant;
    public final NavHostController controller;
    public final boolean visible;
    public final Function0 onDismiss;
    /**
     * Stored flags of the first call; the bitwise or in invoke turns 0 into 1 and 4 into 5.
     */
    public final int changed;

    public NoCoinMenuRestart(NavHostController controller, boolean visible, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        int i7 = this.changed;
        NavHostController controller = this.controller;
        boolean z = this.visible;
        Function0 onDismiss = this.onDismiss;
        // The cast happens before the switch, so a first argument that is not a Composer fails
        // whatever the variant.
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                NoCoinDialog.NoCoinMenu(controller, z, onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i7 | 1));
                break;
            default:
                NoCoinDialog.NoCoinMenu(controller, z, onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i7 | 1));
                break;
        }
        return unit;
    }
}
