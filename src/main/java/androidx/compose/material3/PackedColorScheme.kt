/*
 * Builds a Material 3 light colour scheme from three packed longs, turning each back into a Color
 * through its raw bits.
 */
package androidx.compose.material3

import androidx.compose.ui.graphics.Color

/** lightColorScheme(primary, secondary, tertiary), the colours as packed longs, for Java. */
object PackedColorScheme {
    /**
     * Every scheme colour other than primary, secondary and tertiary keeps lightColorScheme's
     * default.
     */
    @JvmStatic
    fun lightColorScheme(primary: Long, a: Long, secondary: Long, b: Long, tertiary: Long, c: Long, mask: Int): ColorScheme =
        androidx.compose.material3.lightColorScheme(
            primary = Color(primary.toULong()),
            secondary = Color(secondary.toULong()),
            tertiary = Color(tertiary.toULong()),
        )
}
