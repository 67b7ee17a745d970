/*
 * Records one drawFadingBackground call on an AnimatedBackgroundPanel, with its value, enabled
 * flag, size, modifier and click callback, and repeats it on that panel with the Composer invoke
 * is given.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FadingBackgroundLambda implements Function2 {

    public final AnimatedBackgroundPanel animatedBackgroundPanel;

    public final int value;

    public final boolean enabled;

    public final int size;

    public final androidx.compose.ui.Modifier modifier;

    public final Function0 onClick;

    public final int changed;

    public final int defaultFlags;

    public FadingBackgroundLambda(AnimatedBackgroundPanel animatedBackgroundPanel, int value, boolean enabled, int size,
            androidx.compose.ui.Modifier modifier, Function0 onClick, int changed, int defaultFlags) {
        this.animatedBackgroundPanel = animatedBackgroundPanel;
        this.value = value;
        this.enabled = enabled;
        this.size = size;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        // Values go back in constructor order, with the Composer and flags after onClick; the
        // flags have bit 0 set, so changed = 8 is passed on as 9, while defaultFlags stay as
        // captured.
        animatedBackgroundPanel.drawFadingBackground(
                value,
                enabled,
                size,
                modifier,
                onClick,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaultFlags);

        return Unit.INSTANCE;
    }
}
