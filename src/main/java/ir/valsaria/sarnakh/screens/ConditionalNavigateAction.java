package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import ir.valsaria.sarnakh.utility.AppFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 sets flag and goes to SPLASH_SCREEN, mode 1 clears it and goes home, other modes depend
 * on AppFlags.primaryFlag.
 */
public final class ConditionalNavigateAction implements Function0 {
    public final int mode;
    public final NavHostController navigator;
    public final MutableState flag;

    public ConditionalNavigateAction(NavHostController navController, MutableState mutableState, int mode) {
        this.mode = mode;
        this.navigator = navController;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke() {
        NavHostController navController;
        MutableState mutableState;
        Boolean valueOf;
        switch (this.mode) {
            case 0:
                this.flag.setValue(Boolean.TRUE);
                navController = this.navigator;
                navController.navigate("SPLASH_SCREEN");
                break;
            case 1:
                mutableState = this.flag;
                valueOf = Boolean.FALSE;
                mutableState.setValue(valueOf);
                navController = this.navigator;
                navController.navigate("HOME_SCREEN");
                break;
            default:
                // Both branches clear flag and secondaryFlag; only a true primaryFlag also
                // navigates home.
                if (((Boolean) AppFlags.primaryFlag.getValue()).booleanValue()) {
                    mutableState = AppFlags.secondaryFlag;
                    valueOf = Boolean.FALSE;
                    mutableState.setValue(valueOf);
                    this.flag.setValue(valueOf);
                    navController = this.navigator;
                    navController.navigate("HOME_SCREEN");
                } else {
                    mutableState = this.flag;
                    valueOf = Boolean.FALSE;
                    mutableState.setValue(valueOf);
                    AppFlags.secondaryFlag.setValue(valueOf);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
