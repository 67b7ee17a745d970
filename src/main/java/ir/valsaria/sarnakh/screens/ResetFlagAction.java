/*
 * Stateless callback that sets the shared AppFlags.resetFlag to false on each call; further calls
 * have no additional effect.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;

import ir.valsaria.sarnakh.utility.AppFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    public ResetFlagAction() {
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = AppFlags.resetFlag;
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
