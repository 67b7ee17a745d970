/*
 * Lets Java resolve a PackedTextStyle for a layout direction by unwrapping its TextStyle first.
 */
package androidx.compose.ui.text

import androidx.compose.ui.unit.LayoutDirection

// resolveDefaults(style, direction) for a PackedTextStyle.
object TextStyleResolver {
    @JvmStatic
    fun resolveDefaults(style: PackedTextStyle, direction: LayoutDirection): TextStyle =
        androidx.compose.ui.text.resolveDefaults(style.style, direction)
}
