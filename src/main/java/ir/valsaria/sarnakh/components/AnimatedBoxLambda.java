/*
 * Captures every argument of one ComponentsKt.AnimatedBox call so the call can be repeated: invoke
 * takes a Composer and re-runs AnimatedBox with the stored values. The stored change flags are
 * adjusted on each call, while defaultFlags pass through unchanged.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimatedBoxLambda implements Function2 {
    public final Modifier modifier;

    public final int index;

    public final float width;

    public final float height;

    public final EnterAnimation enterAnimation;

    public final float cornerRadius;

    public final boolean enabled;

    public final Function0 onClick;

    /**
     * Change flags of the captured call; invoke ORs in the lowest bit before passing them to
     * updateChangedFlags.
     */
    public final int changed;

    public final int defaultFlags;

    public AnimatedBoxLambda(Modifier modifier,
            int index,
            float width,
            float height,
            EnterAnimation enterAnimation,
            float cornerRadius,
            boolean enabled,
            Function0 onClick,
            int changed,
            int defaultFlags) {
        this.modifier = modifier;
        this.index = index;
        this.width = width;
        this.height = height;
        this.enterAnimation = enterAnimation;
        this.cornerRadius = cornerRadius;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        // changed | 1 always sets bit 0: for changed = 6 the value passed on is 7, and for changed
        // = 7 it stays 7.
        ComponentsKt.AnimatedBox(
                modifier,
                index,
                width,
                height,
                enterAnimation,
                cornerRadius,
                enabled,
                onClick,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaultFlags);

        return Unit.INSTANCE;
    }
}
