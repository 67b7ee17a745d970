/*
 * Builds packed Compose colors from ARGB long constants once, at class initialization;
 * ThemeDefaults reads tintPrimary, tintSecondary and tintTertiary into its color scheme.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    public static final long tintBorder;
    public static final long tintPrimary;
    public static final long tintSecondary;
    public static final long tintTertiary;

    static {
        ColorKt.Color(4291869951L);
        ColorKt.Color(4291609308L);
        ColorKt.Color(4293900488L);
        tintPrimary = ColorKt.Color(4284895396L);
        tintSecondary = ColorKt.Color(4284636017L);
        tintTertiary = ColorKt.Color(4286403168L);
        tintBorder = ColorKt.Color(4282977298L);
        ColorKt.Color(4281022095L);
    }
}
