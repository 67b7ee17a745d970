/*
 * Holds a StyledButton call's flags and content so the runtime can call StyledButton again with a
 * new composer.
 */
package app.theme;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays StyledButton with its content during recomposition.
 */
public final class ThemeRestartLambda implements Function2 {
    public final int changed;

    public final int variant;

    public final Function2 content;

    public ThemeRestartLambda(int changed, int variant, Function2 content) {
        this.changed = changed;
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // ORing in bit 0 forces the call to run again, and updateChangedFlags adjusts the
        // remaining bits.
        ThemeDefaults.StyledButton(content, (Composer) composerArg, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
