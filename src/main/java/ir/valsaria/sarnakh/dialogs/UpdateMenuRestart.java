/*
 * Restart lambda that calls UpdateMenu again with the captured visible and forced flags and the
 * dismiss and confirm callbacks. The flags argument is dropped, updateChangedFlags always receives
 * 385, and the variant makes no difference to the call.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UpdateMenuRestart implements Function2 {
    public final int variant;
    public final boolean visible;
    /**
     * Handed to UpdateMenu unchanged alongside visible; this class gives it no meaning of its own.
     */
    public final boolean forced;
    public final Function0 onDismiss;
    public final Function0 onYes;

    public UpdateMenuRestart(boolean visible, boolean forced, Function0 onDismiss, Function0 onYes, int flags, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.forced = forced;
        this.onDismiss = onDismiss;
        this.onYes = onYes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = Unit.INSTANCE;
        boolean z = this.visible;
        Function0 onDismiss = this.onDismiss;
        Function0 onYes = this.onYes;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                UpdateDialogKt.UpdateMenu(z, this.forced, onDismiss, onYes, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                break;
            default:
                UpdateDialogKt.UpdateMenu(z, this.forced, onDismiss, onYes, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                break;
        }
        return obj3;
    }
}
