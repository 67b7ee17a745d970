/*
 * Composable content lambda that serves two screens through four untyped slots and a variant. With
 * variant 0 or 1 it reads the slots as sound callback, modifier, letter list and letter-click
 * callback and draws LevelScreenParts.LetterRow. With any other variant it reads them as
 * navigation controller, transaction manager, app view model and tint view model and draws
 * MainScreenKt.MainScreen. The casts in invoke depend on the constructor having filled the slots
 * in the matching layout.
 */
package ir.valsaria.sarnakh.screens;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import ir.valsaria.sarnakh.security.TransactionManager;
import ir.valsaria.sarnakh.viewModel.AppViewModel;
import ir.valsaria.sarnakh.viewModel.TintViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelContent implements Function2 {
    /**
     * What each slot holds depends on the layout. first is a sound callback or a
     * NavHostController. second is a Modifier or a TransactionManager. third is a List or an
     * AppViewModel. fourth is a letter-click callback or a TintViewModel.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int variant;

    public PanelContent(Function1 playSound, Modifier modifier, List letters, Function1 onLetterClick, int changed, int variant) {
        this.variant = variant;
        this.first = playSound;
        this.second = modifier;
        this.third = letters;
        this.fourth = onLetterClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LevelScreenParts.LetterRow((Function1) this.first, (Modifier) this.second, (List) this.third, (Function1) this.fourth, composer, changed);
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LevelScreenParts.LetterRow((Function1) this.first, (Modifier) this.second, (List) this.third, (Function1) this.fourth, composer2, changed);
                break;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // This branch expects the second constructor's slot layout. An object built by the
                // first constructor with a variant other than 0 or 1 throws ClassCastException at
                // these casts.
                MainScreenKt.MainScreen((NavHostController) this.first, (TintViewModel) this.fourth, (TransactionManager) this.second, (AppViewModel) this.third, composer3, changed);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Always sets variant 2. It stores navController in first, transactionManager in second,
     * appViewModel in third and tintViewModel in fourth, which matches the casts in the default
     * branch of invoke.
     */
    public PanelContent(NavHostController navController, TintViewModel tintViewModel, TransactionManager transactionManager, AppViewModel appViewModel, int changed) {
        this.variant = 2;
        this.first = navController;
        this.fourth = tintViewModel;
        this.second = transactionManager;
        this.third = appViewModel;
    }
}
