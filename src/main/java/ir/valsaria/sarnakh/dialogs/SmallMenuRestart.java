/*
 * Restart lambda shared by several small dialogs. Variants 0 and 1 call WifiMenu, 2 and 3 call
 * WelcomeMenu, 4 and 5 call LoginHelperMenu, and any other value calls
 * UiHelpers.AnimatedVisibility. Each call gets the captured visibility flag, the callback cast to
 * the type its target expects, and fixed changed flags in place of the flags argument, which is
 * not stored.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SmallMenuRestart implements Function2 {
    public final int variant;
    public final boolean visible;
    /**
     * Must be a Function0 for variants 0 to 5 and a Function2 for any other variant; a mismatch
     * throws ClassCastException when invoked.
     */
    public final Function callback;

    public SmallMenuRestart(boolean visible, Function callback, int flags, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = Unit.INSTANCE;
        boolean z = this.visible;
        Function callback = this.callback;
        // All branches share this composer cast, and the second argument is never read.
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                // WifiMenu and LoginHelperMenu receive 49, while WelcomeMenu and
                // AnimatedVisibility receive 1, whatever the caller's flags were.
                int iX = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                WifiMenuDialog.WifiMenu(z, (Function0) callback, composer, iX);
                break;
            case 1:
                int iX2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                WifiMenuDialog.WifiMenu(z, (Function0) callback, composer, iX2);
                break;
            case 2:
                int iX3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                WelcomeMenuDialog.WelcomeMenu(z, (Function0) callback, composer, iX3);
                break;
            case 3:
                int iX4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                WelcomeMenuDialog.WelcomeMenu(z, (Function0) callback, composer, iX4);
                break;
            case 4:
                int iX5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                LoginHelperMenuKt.LoginHelperMenu(z, (Function0) callback, composer, iX5);
                break;
            case 5:
                int iX6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                LoginHelperMenuKt.LoginHelperMenu(z, (Function0) callback, composer, iX6);
                break;
            default:
                int iX7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                app.ui.UiHelpers.AnimatedVisibility(z, (Function2) callback, composer, iX7);
                break;
        }
        return obj3;
    }
}
