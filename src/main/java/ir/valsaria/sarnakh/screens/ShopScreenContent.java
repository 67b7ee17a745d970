/*
 * Composable content lambda that holds everything the shop screen receives: navigation controller,
 * tint view model, activity, transaction manager, app view model and ad loader. When invoked, it
 * passes them, with the Composer it receives, to ShopScreenKt.ShopScreen.
 */
package ir.valsaria.sarnakh.screens;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import app.billing.AdLoader;

import ir.valsaria.sarnakh.security.TransactionManager;
import ir.valsaria.sarnakh.viewModel.AppViewModel;
import ir.valsaria.sarnakh.viewModel.TintViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopScreenContent implements Function2 {
    /**
     * Holds the NavHostController, and invoke passes it as ShopScreen's first argument.
     */
    public final NavHostController adState;
    public final TintViewModel viewModel;
    public final ComponentActivity activity;
    public final TransactionManager transactionManager;
    public final AppViewModel appViewModel;
    public final AdLoader adLoader;

    public ShopScreenContent(NavHostController adState, TintViewModel appViewModel2, ComponentActivity activity, TransactionManager transactionManager, AppViewModel appViewModel, AdLoader adLoader, int i) {
        this.adState = adState;
        this.viewModel = appViewModel2;
        this.activity = activity;
        this.transactionManager = transactionManager;
        this.appViewModel = appViewModel;
        this.adLoader = adLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags are derived from the constant 1, and the incoming int is only unboxed.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ShopScreenKt.ShopScreen(this.adState, this.viewModel, this.activity, this.transactionManager, this.appViewModel, this.adLoader, composer, changed);
        return Unit.INSTANCE;
    }
}
