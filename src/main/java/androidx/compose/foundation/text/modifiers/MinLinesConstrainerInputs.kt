package androidx.compose.foundation.text.modifiers

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The min-lines constrainer's inputs (ComposeUtils.resolveTextParams): the direction, the resolved
 * style, the density and the font resolver, and the last one made.
 */
class MinLinesConstrainerInputs(
    @JvmField val layoutDirection: LayoutDirection,
    @JvmField val inputTextStyle: TextStyle,
    @JvmField val density: Density,
    @JvmField val fontFamilyResolver: FontFamily.Resolver,
) {
    /**
     * A single shared slot that the last caller overwrites; it holds no per-thread or
     * per-composition state.
     */
    companion object {
        @JvmField
        var last: MinLinesConstrainerInputs? = null
    }
}
