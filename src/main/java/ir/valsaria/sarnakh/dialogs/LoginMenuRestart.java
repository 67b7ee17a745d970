/*
 * Restart lambda that calls LoginMenu again with the four values captured when it was built,
 * ignoring its second argument. The flags constructor argument is not stored, updateChangedFlags
 * always receives 433, and both variants make the same call.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoginMenuRestart implements Function2 {
    public final int variant;
    /**
     * Captured values are final, so a restart reuses them as they were; new values need a new
     * instance.
     */
    public final boolean visible;
    public final Function0 onFirstAction;
    public final Function1 onResult;
    public final Function0 onSecondAction;

    public LoginMenuRestart(boolean visible, Function0 onFirstAction, Function1 onResult, Function0 onSecondAction, int flags, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.onFirstAction = onFirstAction;
        this.onResult = onResult;
        this.onSecondAction = onSecondAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                LoginMenuKt.LoginMenu(this.visible, this.onFirstAction, this.onResult, this.onSecondAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433));
                break;
            default:
                Composer composer2 = (Composer) obj;
                LoginMenuKt.LoginMenu(this.visible, this.onFirstAction, this.onResult, this.onSecondAction, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433));
                break;
        }
        return obj3;
    }
}
