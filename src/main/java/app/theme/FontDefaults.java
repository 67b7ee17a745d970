package app.theme;

import androidx.compose.material3.x3;
import androidx.compose.ui.text.L_2;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.s_2;
import androidx.compose.ui.text.font.x_2;

import java.util.Arrays;
import java.util.List;

import kotlinx.metadata.j_2;

public abstract class FontDefaults {
    public static final FontFamily fontFamily;
    public static final x3 typography;

    static {
        // Five font resources, each paired with one weight, make up fontFamily. weight1_1 and
        // weight2 are reused by the styles below.
        FontWeight weight1 = s_2.k;
        Font FontResourceFont = x_2.a(2131230720, weight1);
        FontWeight weight2 = s_2.h;
        Font FontResourceFont1 = x_2.a(2131230721, weight2);
        Font FontResourceFont2 = x_2.a(2131230722, s_2.j);
        FontWeight weight1_1 = s_2.i;
        List list = Arrays.asList(new Font[]{FontResourceFont, FontResourceFont1, FontResourceFont2, x_2.a(2131230723, weight1_1), x_2.a(2131230724, s_2.l)});
        fontFamily = FontFamilyKt.FontFamily(list);
        FontFamily defaultFamily = FontFamily.Companion.getDefault();
        long size16 = j_2.h(16);
        long size24 = j_2.h(24);
        long spacing = j_2.g(0.5);
        // Size 16 with line height 24 and spacing 0.5, on the default family rather than
        // fontFamily.
        L_2 firstStyle = new L_2(0L, size16, weight1_1, defaultFamily, spacing, 0, 0, size24, 16645977);
        long gray = androidx.compose.ui.graphics.PackedColors.Gray;
        long size17 = j_2.h(17);
        // Only this style uses the custom fontFamily, in gray at size 17.
        L_2 secondStyle = new L_2(gray, size17, weight2, fontFamily, 0L, 0, 0, 0L, 16777176);
        x3 x3 = new x3(firstStyle, secondStyle, 30207);
        typography = x3;
    }
}
