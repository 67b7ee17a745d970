/*
 * A single click callback whose meaning depends on mode; target, holder and the two states are
 * read as different types in each mode. Mode 0 plays a sound and launches the group-advance task.
 * Mode 1 either reports the limit or sets visibleState. Any other mode either blanks the stored
 * login values and returns to the splash screen, or sets visibleState.
 */
package ir.valsaria.sarnakh.screens;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import ir.valsaria.sarnakh.utility.AppPreferencesKt;
import ir.valsaria.sarnakh.viewModel.GameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClickHandler implements Function0 {
    public final int mode;
    /**
     * Holds the Function1 sound callback in modes 0 and 1 and a Context in other modes. A wrong
     * type fails with ClassCastException in invoke.
     */
    public final Object target;
    /**
     * Holds a CoroutineScope in mode 0, a GameViewModel in mode 1 and a NavHostController in other
     * modes.
     */
    public final Object holder;
    /**
     * Read as a MutableIntState in modes 0 and 1 and as a Boolean holder in other modes.
     */
    public final MutableState counterState;
    public final MutableState visibleState;

    public ClickHandler(Object target, Object holder, MutableState counterState, MutableState visibleState, int mode) {
        this.mode=mode;
        this.target=target;
        this.holder=holder;
        this.counterState=counterState;
        this.visibleState=visibleState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                ((Function1) target).invoke(Integer.valueOf(2131623943));
                Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (scope, continuation) ->
                        GoToNextGroupKt.getGoToNextGroup().invoke(15, (MutableIntState) counterState, (MutableIntState) visibleState, continuation);
                // The 3 leaves context and start at their defaults, so the task runs in the holder
                // scope's own context.
                kotlinx.coroutines.CoroutineLaunch.launch((CoroutineScope) holder, null, null, block, 3);
                return Unit.INSTANCE;
            case 1:
                // Example: a count of 100 or more takes the limit path, while 99 only sets
                // visibleState to true.
                if (((MutableIntState) counterState).getIntValue() >= 100) {
                    ((Function1) target).invoke(Integer.valueOf(2131623939));
                    ((GameViewModel) holder).onLimitReached();
                } else {
                    visibleState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                //Logout Button
                if ((Boolean) counterState.getValue()) {
                    Context context = (Context) target;
                    AppPreferencesKt.appPreferences(context).edit().putString("mobile_number", "").apply();
                    AppPreferencesKt.appPreferences(context).edit().putString("token", "").apply();
                    ((NavHostController) holder).navigate("SPLASH_SCREEN");
                } else {
                    visibleState.setValue(true);
                }
                return Unit.INSTANCE;
        }
    }
}
