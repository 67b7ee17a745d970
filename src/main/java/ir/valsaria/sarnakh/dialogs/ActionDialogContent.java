package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the update dialog; the forced flag passes through unchanged.
 */
public final class ActionDialogContent implements Function2 {
    public final int variant;
    public final boolean visible;
    public final boolean forced;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public ActionDialogContent(boolean visible, boolean forced, Function0 onConfirm, Function0 onDismiss, int flags, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.forced = forced;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = Unit.INSTANCE;
        boolean z = this.visible;
        Function0 onConfirm = this.onConfirm;
        Function0 onDismiss = this.onDismiss;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                // The constant 385 is packed as the change flags in both variants; the constructor
                // flags go unused.
                UpdateDialogKt.UpdateMenu(z, this.forced, onConfirm, onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                break;
            default:
                UpdateDialogKt.UpdateMenu(z, this.forced, onConfirm, onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                break;
        }
        return obj3;
    }
}
