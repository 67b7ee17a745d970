package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * onSelected is told first, then loading goes true, before the level task is launched.
 */
public final class LaunchLevelAction implements Function0 {
    public final Function1 onSelected;
    public final CoroutineScope scope;
    public final MutableState loading;
    public final int level;
    public final c0.x_2 navigator;

    public LaunchLevelAction(Function1 function1, CoroutineScope coroutineScope, MutableState mutableState, int level, c0.x_2 dialogController) {
        this.onSelected = function1;
        this.scope = coroutineScope;
        this.loading = mutableState;
        this.level = level;
        this.navigator = dialogController;
    }

    @Override
    public final Object invoke() {
        this.onSelected.invoke(Integer.valueOf(2131623940));
        MutableState mutableState = this.loading;
        mutableState.setValue(Boolean.TRUE);
        // defaultDispatcher is read but not passed on; the task runs on mainDispatcher.
        n1.e defaultDispatcher = kotlinx.coroutines.G_2.a;
        kotlinx.coroutines.android.d_2 mainDispatcher = kotlinx.coroutines.internal.m_2.a;
        final int level=this.level;
        final c0.x_2 navigator=this.navigator;
        // The task gets the loading state, so it can turn it off again when the level work ends.
        LevelsScreenKt$LevelItem$2$1$1 levelTask = new LevelsScreenKt$LevelItem$2$1$1(level, navigator, mutableState, null);
        // The bit value 2 marks only the start argument as default, since the context is given.
        kotlinx.coroutines.y.o(this.scope, mainDispatcher, null, levelTask, 2);
        return Unit.INSTANCE;
    }
}
