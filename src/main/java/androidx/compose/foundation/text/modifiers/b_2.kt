package androidx.compose.foundation.text.modifiers

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The min-lines constrainer's inputs under its minified name (ComposeUtils.resolveTextParams): the
 * direction, the resolved style, the density and the font resolver, and the last one made (`h`).
 */
class b_2(
    @JvmField val a: LayoutDirection,
    @JvmField val b: TextStyle,
    @JvmField val c: Density,
    @JvmField val d: FontFamily.Resolver,
) {
    companion object {
        @JvmField
        var h: b_2? = null
    }
}
