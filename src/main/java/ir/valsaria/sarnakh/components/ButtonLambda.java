/*
 * Stores the modifier, index, enabled and selected values of one ComponentsKt.Button call and
 * repeats that call with whatever Composer invoke receives, returning Unit.INSTANCE as a
 * unit-returning Function2 must.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final Modifier modifier;

    public final int index;

    public final boolean enabled;

    public final boolean selected;

    public final int changed;

    public final int defaultFlags;

    public ButtonLambda(Modifier modifier,
            int index,
            boolean enabled,
            boolean selected,
            int changed,
            int defaultFlags) {
        this.modifier = modifier;
        this.index = index;
        this.enabled = enabled;
        this.selected = selected;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        // The flags passed on always carry bit 0: changed = 4 becomes 5 and changed = 5 stays 5,
        // while defaultFlags are forwarded untouched.
        ComponentsKt.Button(
                modifier,
                index,
                enabled,
                selected,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaultFlags);

        return Unit.INSTANCE;
    }
}
