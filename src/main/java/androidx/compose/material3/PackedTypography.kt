package androidx.compose.material3

import androidx.compose.ui.text.PackedTextStyle

/** Typography(bodyLarge, bodySmall) built from PackedTextStyles; `bodySmall` is kept as given. */
class PackedTypography(bodyLarge: PackedTextStyle, bodySmall: PackedTextStyle, @Suppress("UNUSED_PARAMETER") mask: Int) {
    /**
     * Keeps the PackedTextStyle object itself, for callers that need the packed form and not only
     * its TextStyle.
     */
    @JvmField
    val bodySmall: PackedTextStyle = bodySmall

    /**
     * Typography styles other than bodyLarge and bodySmall keep Material 3's defaults.
     */
    @JvmField
    val typography = Typography(bodyLarge = bodyLarge.style, bodySmall = bodySmall.style)
}
