/*
 * Wraps the app's root composable as a two-argument function that Compose can invoke. The
 * constructor captures the view models, managers, activity and ad loader, and each invoke passes
 * them unchanged, together with the composer, to RootNavHost.Content. Since the captured fields
 * are final, every invocation renders with the same instances.
 */
package app.nav;

import app.billing.AdLoader;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;

import ir.valsaria.sarnakh.security.LevelManager;
import ir.valsaria.sarnakh.security.TransactionManager;
import ir.valsaria.sarnakh.viewModel.AppViewModel;
import ir.valsaria.sarnakh.viewModel.TintViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final ComponentActivity activity;
    public final TintViewModel viewModel;
    public final LevelManager levelManager;
    public final AdLoader adLoader;
    public final AppViewModel appViewModel;
    public final TransactionManager transactionManager;

    public ContentLambda(TintViewModel mainViewModel, TransactionManager transactionManager, LevelManager levelManager, ComponentActivity activity, AppViewModel appViewModel, AdLoader adLoader, int flags) {
        this.viewModel = mainViewModel;
        this.transactionManager = transactionManager;
        this.levelManager = levelManager;
        this.activity = activity;
        this.appViewModel = appViewModel;
        this.adLoader = adLoader;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The first invoke argument is cast to Composer and passed after the captured objects, in
        // the order Content declares them.
        app.nav.RootNavHost.Content(this.viewModel, this.transactionManager, this.levelManager, this.activity, this.appViewModel, this.adLoader, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        // Returns the Unit singleton as the required Function2 result.
        return Unit.INSTANCE;
    }
}
