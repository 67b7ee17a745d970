/*
 * Builds, once at class load, a font family from five font resources, each with its weight, and a
 * typography from two text styles. The first style uses the platform default family with Normal
 * weight, 16 sp, 0.5 sp spacing and 24 sp in a later slot. The second uses gray, 17 sp, Light
 * weight and the family built here.
 */
package app.theme;

import androidx.compose.material3.PackedTypography;
import androidx.compose.ui.text.PackedTextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontWeights;
import androidx.compose.ui.text.font.Fonts;

import java.util.Arrays;
import java.util.List;

import app.ui.UiHelpers;

public abstract class FontDefaults {
    public static final FontFamily fontFamily;
    public static final PackedTypography typography;

    static {
        FontWeight weight1 = FontWeights.SemiBold;
        Font FontResourceFont = Fonts.Font(2131230720, weight1);
        FontWeight weight2 = FontWeights.Light;
        Font FontResourceFont1 = Fonts.Font(2131230721, weight2);
        Font FontResourceFont2 = Fonts.Font(2131230722, FontWeights.Medium);
        FontWeight weight1_1 = FontWeights.Normal;
        List list = Arrays.asList(new Font[]{FontResourceFont, FontResourceFont1, FontResourceFont2, Fonts.Font(2131230723, weight1_1), Fonts.Font(2131230724, FontWeights.Bold)});
        // fontFamily must be assigned before secondStyle is built, because that style reads this
        // static field; moving the assignment later would pass null.
        fontFamily = FontFamilyKt.FontFamily(list);
        FontFamily defaultFamily = FontFamily.Companion.getDefault();
        long size16 = UiHelpers.sp(16);
        long size24 = UiHelpers.sp(24);
        long spacing = UiHelpers.sp(0.5);
        PackedTextStyle firstStyle = new PackedTextStyle(0L, size16, weight1_1, defaultFamily, spacing, 0, 0, size24, 16645977);
        long gray = androidx.compose.ui.graphics.PackedColors.Gray;
        long size17 = UiHelpers.sp(17);
        PackedTextStyle secondStyle = new PackedTextStyle(gray, size17, weight2, fontFamily, 0L, 0, 0, 0L, 16777176);
        // ThemeDefaults.StyledButton reads this object's typography field and passes it to
        // MaterialTheme.
        PackedTypography styles = new PackedTypography(firstStyle, secondStyle, 30207);
        typography = styles;
    }
}
