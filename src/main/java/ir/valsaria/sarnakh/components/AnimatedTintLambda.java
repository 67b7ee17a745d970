/*
 * Replays one drawAnimatedTint call on a captured AnimatedBackgroundPanel: the three components
 * and color are fixed at construction, and only the Composer comes from invoke.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedTintLambda implements Function2 {
    public final float red;

    public final float green;

    public final float blue;

    public final int color;

    public final AnimatedBackgroundPanel animatedBackgroundPanel;

    public final int changed;

    public AnimatedTintLambda(AnimatedBackgroundPanel animatedBackgroundPanel, float red, float green, float blue, int color,
            int changed) {
        this.animatedBackgroundPanel = animatedBackgroundPanel;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The call runs on the same panel instance this was built with, and the flags keep bit 0
        // set, so changed = 0 is passed on as 1.
        animatedBackgroundPanel.drawAnimatedTint(
                red,
                green,
                blue,
                color,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));

        return Unit.INSTANCE;
    }
}
