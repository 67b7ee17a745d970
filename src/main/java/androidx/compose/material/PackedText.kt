/*
 * Adapts Java calls to Material's Text. The overload taking a Long font size unpacks it with
 * textUnit and hands everything to the TextUnit overload. That overload builds the Text call as a
 * composable lambda and runs it with the caller's composer. Only text, modifier, color, fontSize,
 * fontWeight, textAlign and the style's TextStyle reach Text.
 */
package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PackedTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.textUnit
import androidx.compose.ui.unit.TextUnit

/**
 * Material's Text in the compiled form that the rebuilt bodies call: the composer is passed in,
 * and the set bits of `mask` leave color (bit 2) and fontSize (bit 3) at their defaults. Every
 * caller leaves the parameters after fontWeight, but textAlign and style, at their defaults.
 */
object PackedText {
    /**
     * The colour arrives as the packed value of a Color. toULong keeps the same 64 bits, so
     * Color(color.toULong()) rebuilds that colour exactly, even when the top bit makes the Long
     * negative.
     */
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier, color: Long, fontSize: TextUnit, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: PackedTextStyle, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) {
        // Mask bit value 4 turns the colour into Color.Unspecified and bit value 8 turns the size
        // into TextUnit.Unspecified. For example, mask 12 drops both, and mask 0 keeps both values
        // passed in.
        val body: @Composable () -> Unit = {
            androidx.compose.material.Text(
                text = text,
                modifier = modifier,
                color = if (mask and 4 == 0) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (mask and 8 == 0) fontSize else TextUnit.Unspecified,
                fontWeight = fontWeight,
                textAlign = textAlign,
                style = style.style,
            )
        }
        // A composable lambda with no parameters compiles to a function of (Composer, Int), so the
        // cast lets it run directly. Passing 0 as its changed flags claims nothing about which
        // inputs changed.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * textUnit takes the unit from bits 32 to 39 and the float from the low 32 bits. A unit byte
     * of 1 gives sp, 2 gives em, and any other byte, 0 included, gives TextUnit.Unspecified.
     */
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: PackedTextStyle, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = Text(
        text, modifier, color, textUnit(fontSize), fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask,
    )
}
