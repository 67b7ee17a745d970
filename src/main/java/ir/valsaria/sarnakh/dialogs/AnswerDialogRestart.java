/*
 * Acts as the restart callback for AnswerDialogKt.AnswerDialog. When invoked with a Composer and a
 * boxed Integer, it calls AnswerDialog again on that composer with the text, flag and action
 * captured at construction. The Integer is only cast and never read, and the flags handed on
 * always come from the fixed value 385.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnswerDialogRestart implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final String text;
    public final boolean flag;
    public final Function0 action;

    /**
     * The changed argument is not stored; only text, flag, action and the branch selector are
     * kept.
     */
    public AnswerDialogRestart(String text, boolean flag, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.flag = flag;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches compute the same flags and make the same call, so the result never depends
        // on variant.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int x = RecomposeScopeImplKt.updateChangedFlags(385);
                boolean flag = this.flag;
                AnswerDialogKt.AnswerDialog(this.text, flag, this.action, composer, x);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int x2 = RecomposeScopeImplKt.updateChangedFlags(385);
                boolean flag2 = this.flag;
                AnswerDialogKt.AnswerDialog(this.text, flag2, this.action, composer2, x2);
                return Unit.INSTANCE;
        }
    }
}
