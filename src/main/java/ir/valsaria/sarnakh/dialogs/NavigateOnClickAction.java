package ir.valsaria.sarnakh.dialogs;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each instance picks one fixed branch by mode at construction; every branch reports an int to
 * onSelected before navigating, so any listener sees the value first.
 */
public final class NavigateOnClickAction implements Function0 {
    public final int mode;
    public final Function1 onSelected;
    public final NavHostController navigator;

    public NavigateOnClickAction(Function1 function1, NavHostController dialogController, int mode) {
        this.mode = mode;
        this.onSelected = function1;
        this.navigator = dialogController;
    }

    @Override
    public final Object invoke() {
        Function1 function1;
        Integer valueOf;
        // Modes 2 and 5 repeat mode 0, mode 6 repeats the default, and any unknown mode goes to
        // HOME_SCREEN with the same value as mode 0.
        switch (this.mode) {
            case 0:
                function1 = this.onSelected;
                valueOf = Integer.valueOf(2131623943);
                function1.invoke(valueOf);
                this.navigator.navigate("SHOP_SCREEN");
                break;
            case 1:
                function1 = this.onSelected;
                valueOf = Integer.valueOf(2131623943);
                function1.invoke(valueOf);
                this.navigator.navigate("LEVELS_SCREEN");
                break;
            case 2:
                function1 = this.onSelected;
                valueOf = Integer.valueOf(2131623943);
                function1.invoke(valueOf);
                this.navigator.navigate("SHOP_SCREEN");
                break;
            case 3:
                function1 = this.onSelected;
                valueOf = Integer.valueOf(2131623943);
                function1.invoke(valueOf);
                this.navigator.navigate("HOME_SCREEN");
                break;
            // Mode 4 alone passes a different int to onSelected; all other modes pass the same
            // one.
            case 4:
                function1 = this.onSelected;
                valueOf = Integer.valueOf(2131623967);
                function1.invoke(valueOf);
                this.navigator.navigate("LEVELS_SCREEN");
                break;
            case 5:
                function1 = this.onSelected;
                valueOf = Integer.valueOf(2131623943);
                function1.invoke(valueOf);
                this.navigator.navigate("SHOP_SCREEN");
                break;
            case 6:
                function1 = this.onSelected;
                valueOf = Integer.valueOf(2131623943);
                function1.invoke(valueOf);
                this.navigator.navigate("HOME_SCREEN");
                break;
            default:
                function1 = this.onSelected;
                valueOf = Integer.valueOf(2131623943);
                function1.invoke(valueOf);
                this.navigator.navigate("HOME_SCREEN");
                break;
        }
        return Unit.INSTANCE;
    }
}
