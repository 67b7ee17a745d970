/*
 * Composable content lambda for one level. It holds the view model, level id string, level
 * manager, transaction manager and navigation controller. When Compose invokes it, it passes them,
 * with the Composer it receives, to LevelScreenParts.LevelScreen.
 */
package ir.valsaria.sarnakh.screens;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;

import ir.valsaria.sarnakh.security.LevelManager;
import ir.valsaria.sarnakh.security.TransactionManager;
import ir.valsaria.sarnakh.viewModel.TintViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LevelScreenLambda implements Function2 {
    public final TintViewModel viewModel;
    public final String levelId;
    public final LevelManager levelManager;
    public final TransactionManager transactionManager;
    public final NavHostController navController;

    /**
     * Fields follow LevelScreen's parameter order, and the level id is kept exactly as the string
     * given.
     */
    public LevelScreenLambda(TintViewModel appViewModel2, String str, LevelManager levelManager, TransactionManager transactionManager, NavHostController navController, int i) {
        this.viewModel = appViewModel2;
        this.levelId = str;
        this.levelManager = levelManager;
        this.transactionManager = transactionManager;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from updateChangedFlags(1) rather than from the second argument, so every
        // invocation passes the same value.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        LevelScreenParts.LevelScreen(this.viewModel, this.levelId, this.levelManager, this.transactionManager, this.navController, composer, changed);
        return Unit.INSTANCE;
    }
}
