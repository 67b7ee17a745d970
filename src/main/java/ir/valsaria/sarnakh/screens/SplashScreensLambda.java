/*
 * Re-runs one of two splash composables with the captured navigator and view model. Mode 0 re-runs
 * PreSplashScreen and any other mode re-runs SplashScreen.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import ir.valsaria.sarnakh.viewModel.AppViewModel;

import kotlin.jvm.functions.Function2;

public final class SplashScreensLambda implements Function2 {
    public final int mode;
    public final NavHostController navigator;
    public final AppViewModel viewModel;

    /**
     * Both branches build their changed mask from the constant 1, whatever value is passed here.
     */
    public SplashScreensLambda(NavHostController navController, AppViewModel appViewModel, int changed,int mode) {
        this.mode=mode;
        this.navigator = navController;
        this.viewModel = appViewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The int given to invoke is only unboxed and never forwarded.
        switch (mode) {
            case 0:
                Composer composer1 = (Composer) composer;
                ((Integer) changed).intValue();
                PreSplashScreenKt.PreSplashScreen(this.navigator, this.viewModel, composer1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                composer1 = (Composer) composer;
                ((Integer) changed).intValue();
                SplashScreenKt.SplashScreen(this.navigator, this.viewModel, composer1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
