/*
 * Restart lambda that calls StatusDialogKt.StatusDialog again with the captured visibility,
 * success flag, title, message and two callbacks. The stored changed value goes through
 * updateChangedFlags with bit 0 set. Either variant gives the same call, and the second argument
 * to invoke is unused.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatusDialogRestart implements Function2 {
    public final int variant;
    public final boolean isVisible;
    public final boolean isSuccess;
    public final String title;
    public final String message;
    public final Function0 onDismiss;
    public final Function0 onConfirmSuccess;
    /**
     * For example, a stored 0 is sent as 1 and a stored 2 is sent as 3.
     */
    public final int changed;

    public StatusDialogRestart(boolean isVisible, boolean isSuccess, String title, String message, Function0 onDismiss, Function0 onConfirmSuccess, int changed, int variant) {
        this.variant = variant;
        this.isVisible = isVisible;
        this.isSuccess = isSuccess;
        this.title = title;
        this.message = message;
        this.onDismiss = onDismiss;
        this.onConfirmSuccess = onConfirmSuccess;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // The title and message strings are forwarded as captured, including null if that
                // is what was stored.
                StatusDialogKt.StatusDialog(this.isVisible, this.isSuccess, this.title, this.message, this.onDismiss, this.onConfirmSuccess, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                StatusDialogKt.StatusDialog(this.isVisible, this.isSuccess, this.title, this.message, this.onDismiss, this.onConfirmSuccess, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return obj3;
    }
}
