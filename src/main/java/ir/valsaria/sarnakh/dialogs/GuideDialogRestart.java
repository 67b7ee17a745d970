/*
 * Re-runs GuideDialog as a Function2 of a Composer and an int, using the captured flags, enabled
 * state, completion callback and playSound. The int given to invoke is only unboxed. The changed
 * mask passed on is always built from the constant 385.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GuideDialogRestart implements Function2 {
    public final int mode;
    public final int flags;
    public final boolean enabled;
    public final Function0 onGuideCompleted;
    public final Function1 playSound;

    /**
     * The mode argument comes last but is stored first. It only picks a switch branch in invoke.
     */
    public GuideDialogRestart(int flags, boolean enabled, Function0 function0, Function1 function1, int changedFlags, int mode) {
        this.mode = mode;
        this.flags = flags;
        this.enabled = enabled;
        this.onGuideCompleted = function0;
        this.playSound = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so the value of mode does not change the result.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GuideDialogKt.GuideDialog(this.flags, this.enabled, this.onGuideCompleted, this.playSound, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                break;
            default:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GuideDialogKt.GuideDialog(this.flags, this.enabled, this.onGuideCompleted, this.playSound, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                break;
        }
        return Unit.INSTANCE;
    }
}
