/*
 * Button action that updates shared boolean flags and may navigate, depending on mode. Mode 0 sets
 * the flag and goes to SPLASH_SCREEN. Mode 1 clears the flag and goes to HOME_SCREEN. Any other
 * mode checks AppFlags.primaryFlag first.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import ir.valsaria.sarnakh.utility.AppFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalNavigateAction implements Function0 {
    public final int mode;
    public final NavHostController navigator;
    /**
     * Per-screen boolean state. Every branch writes it before any navigate call, so the new value
     * is already in place when navigation starts.
     */
    public final MutableState flag;

    public ConditionalNavigateAction(NavHostController navController, MutableState flag, int mode) {
        this.mode = mode;
        this.navigator = navController;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        NavHostController navController;
        MutableState state;
        Boolean value;
        switch (this.mode) {
            case 0:
                // Written first, so the flag is already true when navigate runs.
                this.flag.setValue(Boolean.TRUE);
                navController = this.navigator;
                navController.navigate("SPLASH_SCREEN");
                break;
            case 1:
                state = this.flag;
                value = Boolean.FALSE;
                state.setValue(value);
                navController = this.navigator;
                navController.navigate("HOME_SCREEN");
                break;
            default:
                // Both branches clear this flag and AppFlags.secondaryFlag. Only a true
                // primaryFlag also navigates home; when it is false the user stays on the current
                // screen.
                if (((Boolean) AppFlags.primaryFlag.getValue()).booleanValue()) {
                    state = AppFlags.secondaryFlag;
                    value = Boolean.FALSE;
                    state.setValue(value);
                    this.flag.setValue(value);
                    navController = this.navigator;
                    navController.navigate("HOME_SCREEN");
                } else {
                    state = this.flag;
                    value = Boolean.FALSE;
                    state.setValue(value);
                    AppFlags.secondaryFlag.setValue(value);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
