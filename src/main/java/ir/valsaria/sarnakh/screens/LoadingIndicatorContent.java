/*
 * One shared instance lets the loading indicator's column content be passed as a three-argument
 * function, and each call hands scope, composer and change flags to
 * LoadingIndicatorContentKt.LoadingIndicatorContent.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The loading indicator's column content (LoadingIndicatorContent) as LoadingIndicatorLambdaHolder holds it. */
final class LoadingIndicatorContent implements Function3<ColumnScope, Composer, Integer, Unit> {
    static final LoadingIndicatorContent INSTANCE = new LoadingIndicatorContent();

    @Override
    public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        LoadingIndicatorContentKt.LoadingIndicatorContent(scope, composer, changed);
        // The function type needs a return value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
