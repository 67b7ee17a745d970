package ir.valsaria.sarnakh.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    public final int mode;
    public final c0.x_2 navigator;

    public NavigateAction(c0.x_2 dialogController, int mode) {
        this.mode = mode;
        this.navigator = dialogController;
    }

    @Override
    public final Object invoke() {
        // Mode 1 goes to SPLASH_SCREEN; mode 0 and every other value go to HOME_SCREEN.
        switch (this.mode) {
            case 0:
                c0.i_2.b(this.navigator, "HOME_SCREEN");
                break;
            case 1:
                c0.i_2.b(this.navigator, "SPLASH_SCREEN");
                break;
            default:
                c0.i_2.b(this.navigator, "HOME_SCREEN");
                break;
        }
        return Unit.INSTANCE;
    }
}
