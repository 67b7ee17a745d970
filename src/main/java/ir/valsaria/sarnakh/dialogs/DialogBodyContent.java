package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the main menu; it calls the menu again with the same captured arguments.
 */
public final class DialogBodyContent implements Function2 {
    public final int variant;
    public final boolean isVisible;
    public final NavHostController controller;
    public final boolean isEnabled;
    public final String message;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    public DialogBodyContent(boolean isVisible, NavHostController controller, boolean isEnabled, String message, Function0 onConfirm, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.isVisible = isVisible;
        this.controller = controller;
        this.isEnabled = isEnabled;
        this.message = message;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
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
                // Bit 0 is forced on before packing the change flags, so the recomposed call is
                // treated as a forced update.
                MainMenuDialogs.MainMenu(this.isVisible, this.controller, this.isEnabled, this.message, this.onConfirm, this.onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i7 | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                MainMenuDialogs.MainMenu(this.isVisible, this.controller, this.isEnabled, this.message, this.onConfirm, this.onDismiss, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i7 | 1));
                break;
        }
        return obj3;
    }
}
