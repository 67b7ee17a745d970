/*
 * Composable content lambda that calls SplashScreenKt.RepeatedSplashAnimation with the given
 * Composer and flags from updateChangedFlags(1). It captures nothing, so one instance can be
 * reused for every call.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RepeatedSplashAnimationLambda implements Function2 {
    public RepeatedSplashAnimationLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        SplashScreenKt.RepeatedSplashAnimation(composer, changed);
        return Unit.INSTANCE;
    }
}
