/*
 * Supplies a light Material color scheme built from ColorPalette, plus a composable wrapper that
 * applies that scheme and FontDefaults' typography to the given content.
 */
package app.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.PackedColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.PackedTypography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function2;

public abstract class ThemeDefaults {
    public static final ColorScheme defaultButtonColors;

    static {
        long primary = ColorPalette.tintPrimary;
        long secondary = ColorPalette.tintSecondary;
        long tertiary = ColorPalette.tintTertiary;
        // The palette colors fill the first, third and fifth arguments, with 0L in the slots
        // between them.
        defaultButtonColors = PackedColorScheme.lightColorScheme(primary, 0L, secondary, 0L, tertiary, 0L, -546);
    }

    public static final void StyledButton(Function2 content, Composer composer, int i) {
        Composer startedComposer = composer.startRestartGroup(260444975);
        // When the low two bits of i equal 2 and the composer reports it is skipping, nothing is
        // emitted and the earlier output stays.
        if ((i & 3) == 2 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            PackedTypography typography = FontDefaults.typography;
            MaterialThemeKt.MaterialTheme(defaultButtonColors, null, typography.typography, content, startedComposer, 3462, 2);
        }
        // Runs on both branches, so the group opened by startRestartGroup is always closed. The
        // null check covers the case where no restart scope comes back.
        ScopeUpdateScope restartScope = startedComposer.endRestartGroup();
        if (restartScope != null) {
            // Lets the scope run this function again with the same content on recomposition
            restartScope.updateScope(new ThemeRestartLambda(i, 0, content));
        }
    }
}
