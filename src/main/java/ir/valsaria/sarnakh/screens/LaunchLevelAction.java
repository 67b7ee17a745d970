package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * playSound is told first, then loading goes true, before the level task is launched.
 */
public final class LaunchLevelAction implements Function0 {
    public final Function1 playSound;
    public final CoroutineScope scope;
    public final MutableState loading;
    public final int level;
    public final NavHostController navigator;

    public LaunchLevelAction(Function1 playSound, CoroutineScope scope, MutableState loading, int level, NavHostController navController) {
        this.playSound = playSound;
        this.scope = scope;
        this.loading = loading;
        this.level = level;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        this.playSound.invoke(Integer.valueOf(2131623940));
        MutableState loading = this.loading;
        loading.setValue(Boolean.TRUE);
        // The task runs on the main dispatcher.
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        final int level=this.level;
        final NavHostController navigator=this.navigator;
        // The task (onPressAction) gets the loading state, so it can turn it off again before it navigates.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> levelTask = (scope, continuation) ->
                LevelItemPressActionKt.getOnPressAction().invoke(level, navigator, loading, continuation);
        // The bit value 2 marks only the start argument as default, since the context is given.
        kotlinx.coroutines.CoroutineLaunch.launch(this.scope, mainDispatcher, null, levelTask, 2);
        return Unit.INSTANCE;
    }
}
