package ir.valsaria.sarnakh.screens;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScreenNavigationHandler implements Function1 {
    public final int mode;
    public final NavHostController navigator;

    public ScreenNavigationHandler(NavHostController navController, int mode) {
        this.mode = mode;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(Object optionsArg) {
        // The navigation options of a level tap (mode 0) and of the splash's way on (any other
        // mode): both pop up to the graph's start; the argument must be a NavOptionsBuilder.
        NavOptionsBuilder options = (NavOptionsBuilder) optionsArg;
        switch (this.mode) {
            case 0:
                options.popUpTo(this.navigator.getGraph().getStartDestinationId(), (Function1) new ScreenTransitionFunction(1));
                options.setLaunchSingleTop(true);
                return Unit.INSTANCE;
            default:
                options.popUpTo(this.navigator.getGraph().getStartDestinationId(), (Function1) new ScreenTransitionFunction(2));
                return Unit.INSTANCE;
        }
    }
}
