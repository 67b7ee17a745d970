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
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int variant;

    public PanelContent(Function1 function1, Modifier modifier, List list, Function1 function12, int i, int variant) {
        this.variant = variant;
        this.first = function1;
        this.second = modifier;
        this.third = list;
        this.fourth = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LevelScreenParts.LetterRow((Function1) this.first, (Modifier) this.second, (List) this.third, (Function1) this.fourth, composer, changed);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LevelScreenParts.LetterRow((Function1) this.first, (Modifier) this.second, (List) this.third, (Function1) this.fourth, composer2, changed);
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                MainScreenKt.MainScreen((NavHostController) this.first, (TintViewModel) this.fourth, (TransactionManager) this.second, (AppViewModel) this.third, composer3, changed);
                break;
        }
        return Unit.INSTANCE;
    }

    public PanelContent(NavHostController adState, TintViewModel appViewModel2, TransactionManager transactionManager, AppViewModel appViewModel, int i) {
        this.variant = 2;
        this.first = adState;
        this.fourth = appViewModel2;
        this.second = transactionManager;
        this.third = appViewModel;
    }
}
