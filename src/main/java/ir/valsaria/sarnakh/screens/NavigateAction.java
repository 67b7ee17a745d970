/*
 * Navigation callback whose only effect is navigate. Mode 1 goes to SPLASH_SCREEN; mode 0 and
 * every other value go to HOME_SCREEN.
 */
package ir.valsaria.sarnakh.screens;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    public final int mode;
    public final NavHostController navigator;

    /**
     * The route choice is fixed here, so each invoke repeats the same navigate call.
     */
    public NavigateAction(NavHostController navController, int mode) {
        this.mode = mode;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.navigator.navigate("HOME_SCREEN");
                break;
            case 1:
                this.navigator.navigate("SPLASH_SCREEN");
                break;
            default:
                this.navigator.navigate("HOME_SCREEN");
                break;
        }
        return Unit.INSTANCE;
    }
}
