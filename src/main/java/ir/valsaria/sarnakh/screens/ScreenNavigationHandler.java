package ir.valsaria.sarnakh.screens;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

public final class ScreenNavigationHandler implements Function1 {
    public final int mode;
    public final NavHostController navigator;

    public ScreenNavigationHandler(NavHostController dialogController, int mode) {
        this.mode = mode;
        this.navigator = dialogController;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 sends taps to the level handler, any other mode to the splash handler; the
        // argument must be a c0.B_2.
        switch (this.mode) {
            case 0:
                return LevelsScreenKt$LevelItem$2$1$1.onLevelTap(this.navigator, (c0.B_2) obj);
            default:
                return SplashScreenKt$SplashScreen$5$1.onTap(this.navigator, (c0.B_2) obj);
        }
    }
}
