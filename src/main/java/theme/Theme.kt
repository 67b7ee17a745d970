package theme

import androidx.compose.material3.PackedTypography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.theme.ColorPalette
import app.theme.FontDefaults
import app.theme.ThemeDefaults

// The app's theme under the names its callers use; app/theme declares it.

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // content is passed as the (Composer, Int) function that StyledButton takes, with the current
    // composer and 0 as the changed flags.
    @Suppress("UNCHECKED_CAST")
    ThemeDefaults.StyledButton(content as (Composer, Int) -> Unit, currentComposer, 0)
}

/** FontDefaults' typography and font family, also called Typography. */
object AppTypography {
    /**
     * These getters read FontDefaults on each access, while AppType's fields are read once, when
     * AppType loads.
     */
    val typography: PackedTypography get() = FontDefaults.typography
    val fontFamily: FontFamily get() = FontDefaults.fontFamily
    val bodySmall get() = FontDefaults.typography.typography.bodySmall
    val bodyLarge get() = FontDefaults.typography.typography.bodyLarge
    val titleLarge get() = FontDefaults.typography.typography.titleLarge
    val labelStyle get() = FontDefaults.typography.typography.labelLarge

    /** Material 2's name for bodySmall. */
    val caption get() = bodySmall
}

/**
 * Either name reaches the same object.
 */
typealias Typography = AppTypography

/** The same, as the static fields that Java bodies read. */
object AppType {
    @JvmField
    val appTypography: PackedTypography = FontDefaults.typography

    @JvmField
    val appFontFamily: FontFamily = FontDefaults.fontFamily
}

val AppFontFamily: FontFamily get() = FontDefaults.fontFamily
val gameFontFamily: FontFamily get() = FontDefaults.fontFamily

/** The dark text colour of the dialogs and panels. */
val TextColor = Color(ColorPalette.tintBorder.toULong())
val TextPrimary = TextColor
val HighlightColor = Color(0xFF2B368F)
val white1 = Color.White
val ChipBackground = Color(0xFFFFF3D6)
val PanelBackground = Color(0xCCFFFFFF)
val PriceTagColor = Color(0xFFFFD54F)
val OverlayColor = Color(0x99000000)

object AppColors {
    /** TextColor as its packed long, for the compiled bodies. */
    val textColor: Long = TextColor.value.toLong()
}
