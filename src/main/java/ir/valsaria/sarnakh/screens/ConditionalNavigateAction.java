package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.B0_2;
import androidx.compose.runtime.MutableState;

import ir.valsaria.sarnakh.utility.AppFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 sets flag and goes to SPLASH_SCREEN, mode 1 clears it and goes home, other modes depend
 * on AppFlags.primaryFlag.
 */
public final class ConditionalNavigateAction implements Function0 {
    public final int mode;
    public final c0.x_2 navigator;
    public final MutableState flag;

    public ConditionalNavigateAction(c0.x_2 dialogController, MutableState mutableState, int mode) {
        this.mode = mode;
        this.navigator = dialogController;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke() {
        c0.x_2 dialogController;
        MutableState mutableState;
        Boolean valueOf;
        switch (this.mode) {
            case 0:
                this.flag.setValue(Boolean.TRUE);
                dialogController = this.navigator;
                c0.i_2.b(dialogController, "SPLASH_SCREEN");
                break;
            case 1:
                mutableState = this.flag;
                valueOf = Boolean.FALSE;
                mutableState.setValue(valueOf);
                dialogController = this.navigator;
                c0.i_2.b(dialogController, "HOME_SCREEN");
                break;
            default:
                // Both branches clear flag and secondaryFlag; only a true primaryFlag also
                // navigates home.
                if (((Boolean) ((B0_2) AppFlags.primaryFlag).getValue()).booleanValue()) {
                    mutableState = AppFlags.secondaryFlag;
                    valueOf = Boolean.FALSE;
                    ((B0_2) mutableState).setValue(valueOf);
                    this.flag.setValue(valueOf);
                    dialogController = this.navigator;
                    c0.i_2.b(dialogController, "HOME_SCREEN");
                } else {
                    mutableState = this.flag;
                    valueOf = Boolean.FALSE;
                    mutableState.setValue(valueOf);
                    ((B0_2) AppFlags.secondaryFlag).setValue(valueOf);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
