/*
 * Captures one call to AnimatedColumn on an AnimatedBackgroundPanel, including its arrangement,
 * alignment, padding and content, and replays it on that same panel when invoked with a Composer.
 * The flags sent on are the captured ones with bit 0 set; defaultFlags pass through.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColumnLambda implements Function2 {
    public final Modifier modifier;

    public final PaddingValues scrollState;

    public final Arrangement.Vertical verticalArrangement;

    public final androidx.compose.ui.Alignment.Horizontal horizontalAlignment;

    public final boolean enabled;

    /**
     * Stored as ComposableLambdaImpl but handed to AnimatedColumn as a Function3; that cast relies
     * on ComposableLambdaImpl implementing Function3 and would otherwise throw ClassCastException.
     */
    public final ComposableLambdaImpl content;

    public final AnimatedBackgroundPanel animatedBackgroundPanel;

    public final int changed;

    public final int defaultFlags;

    public ColumnLambda(AnimatedBackgroundPanel animatedBackgroundPanel, Modifier modifier, PaddingValues scrollState,
            Arrangement.Vertical verticalArrangement, androidx.compose.ui.Alignment.Horizontal horizontalAlignment, boolean enabled,
            ComposableLambdaImpl content, int changed, int defaultFlags) {
        this.animatedBackgroundPanel = animatedBackgroundPanel;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // With changed = 2 the flags passed are 3, and with changed = 3 they stay 3, since OR-ing
        // 1 only sets the lowest bit.
        animatedBackgroundPanel.AnimatedColumn(
                modifier,
                scrollState,
                verticalArrangement,
                horizontalAlignment,
                enabled,
                (kotlin.jvm.functions.Function3) content,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaultFlags);

        return Unit.INSTANCE;
    }
}
