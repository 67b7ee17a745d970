/*
 * Holds the arguments of one ComponentsKt.AnimatedLayout call and, when invoked with a Composer,
 * calls AnimatedLayout again with them. The change flags it hands on are a constant run through
 * updateChangedFlags, so every replay passes the same value, while defaultFlags are forwarded as
 * captured.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimatedLayoutLambda implements Function2 {
    public final Modifier modifier;

    public final int index;

    public final String label;

    public final float width;

    public final float height;

    public final int spacing;

    public final PaddingValues scrollState;

    public final EnterAnimation enterAnimation;

    public final boolean enabled;

    public final Function0 onClick;

    public final int defaultFlags;

    public AnimatedLayoutLambda(Modifier modifier,
            int index,
            String label,
            float width,
            float height,
            int spacing,
            PaddingValues scrollState,
            EnterAnimation enterAnimation,
            boolean enabled,
            Function0 onClick,
            int changed,
            int defaultFlags) {
        this.modifier = modifier;
        this.index = index;
        this.label = label;
        this.width = width;
        this.height = height;
        this.spacing = spacing;
        this.scrollState = scrollState;
        this.enterAnimation = enterAnimation;
        this.enabled = enabled;
        this.onClick = onClick;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        // Arguments go back in the order they were captured, followed by the Composer, the fixed
        // flags and defaultFlags; reordering them would silently shift values between parameters
        // of the same type, such as width and height.
        ComponentsKt.AnimatedLayout(
                modifier,
                index,
                label,
                width,
                height,
                spacing,
                scrollState,
                enterAnimation,
                enabled,
                onClick,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609),
                defaultFlags);

        return Unit.INSTANCE;
    }
}
