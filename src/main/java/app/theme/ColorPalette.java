package app.theme;

import androidx.compose.ui.graphics.z_2;

/**
 * Tint values read by ThemeDefaults for its button colors. Each field is set once in the static
 * initializer.
 */
public abstract class ColorPalette {
    public static final long tintBorder;
    public static final long tintPrimary;
    public static final long tintSecondary;
    public static final long tintTertiary;

    static {
        z_2.e(4291869951L);
        z_2.e(4291609308L);
        z_2.e(4293900488L);
        tintPrimary = z_2.e(4284895396L);
        tintSecondary = z_2.e(4284636017L);
        tintTertiary = z_2.e(4286403168L);
        tintBorder = z_2.e(4282977298L);
        z_2.e(4281022095L);
    }
}
