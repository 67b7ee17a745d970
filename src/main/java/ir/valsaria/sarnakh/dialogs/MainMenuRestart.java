/*
 * Restart lambda that calls MainMenuDialogs.MainMenu again with the six captured arguments and the
 * caller's composer; its second argument is ignored. It keeps the changed value and passes it on
 * with its lowest bit set. Both variants make the same call.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainMenuRestart implements Function2 {
    public final int variant;
    public final boolean isVisible;
    public final NavHostController controller;
    public final boolean isEnabled;
    public final String message;
    public final Function0 onDismiss;
    public final Function0 onLogin;
    /**
     * Changed flags from the original call; for example, 6 becomes 6 | 1 = 7 before
     * updateChangedFlags.
     */
    public final int changed;

    public MainMenuRestart(boolean isVisible, NavHostController controller, boolean isEnabled, String message, Function0 onDismiss, Function0 onLogin, int changed, int variant) {
        this.variant = variant;
        this.isVisible = isVisible;
        this.controller = controller;
        this.isEnabled = isEnabled;
        this.message = message;
        this.onDismiss = onDismiss;
        this.onLogin = onLogin;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = Unit.INSTANCE;
        int i7 = this.changed;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // The message and both callbacks are handed over unchanged, so the restarted
                // MainMenu gets the same inputs as the first call.
                MainMenuDialogs.MainMenu(this.isVisible, this.controller, this.isEnabled, this.message, this.onDismiss, this.onLogin, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i7 | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                MainMenuDialogs.MainMenu(this.isVisible, this.controller, this.isEnabled, this.message, this.onDismiss, this.onLogin, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i7 | 1));
                break;
        }
        return obj3;
    }
}
