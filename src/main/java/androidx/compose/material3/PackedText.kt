/*
 * Gives Java Kotlin entry points, with default arguments, to Material 3's Text and Surface. Each
 * one converts packed inputs back to Compose types before passing them on in the library's
 * positional order. Colours go through their raw bits as a ULong, sizes and spacing through
 * textUnit, and elevations through dp. Defaults are evaluated inside the composition, so they read
 * the current theme and text style.
 */
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.PackedTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.textUnit
import androidx.compose.ui.unit.dp

// Material 3's Text and Surface in the shapes that the rebuilt Java bodies call: colours and text
// sizes as packed longs, 0 standing for an unspecified size.
object PackedText {
    /**
     * Overflow is an Int code: 2 gives Ellipsis, 3 gives Visible, and any other value, the default
     * 1 included, gives Clip. fontStyle and textAlign are typed Any? and cast back, so a value of
     * another type throws ClassCastException here. A null style falls back to
     * LocalTextStyle.current. The default colour rebuilds to Color.Unspecified.
     */
    @JvmStatic
    @Composable
    fun Text(
        text: String,
        modifier: Modifier = Modifier,
        color: Long = Color.Unspecified.value.toLong(),
        fontSize: Long = 0L,
        fontStyle: Any? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: Long = 0L,
        textDecoration: TextDecoration? = null,
        textAlign: Any? = null,
        lineHeight: Long = 0L,
        overflow: Int = 1,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: PackedTextStyle? = null,
    ) = androidx.compose.material3.Text(
        text, modifier, Color(color.toULong()), textUnit(fontSize), fontStyle as FontStyle?, fontWeight, fontFamily,
        textUnit(letterSpacing), textDecoration, textAlign as TextAlign?, textUnit(lineHeight),
        if (overflow == 2) TextOverflow.Ellipsis else if (overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
        softWrap, maxLines, minLines, onTextLayout, style?.style ?: LocalTextStyle.current,
    )
}

/** Material 3's Surface, colours as packed longs and elevations in dp. */
object PackedSurface {
    /**
     * Defaults are evaluated in parameter order, so contentColor's default sees the chosen color.
     * contentColorFor maps a scheme colour to its matching "on" colour, for example surface to
     * onSurface. A null shape becomes RectangleShape, and elevations arrive as plain floats, so 4f
     * becomes 4.dp.
     */
    @JvmStatic
    @Composable
    fun Surface(
        modifier: Modifier = Modifier,
        shape: Shape? = null,
        color: Long = MaterialTheme.colorScheme.surface.value.toLong(),
        contentColor: Long = contentColorFor(Color(color.toULong())).value.toLong(),
        tonalElevation: Float = 0f,
        shadowElevation: Float = 0f,
        border: BorderStroke? = null,
        content: @Composable () -> Unit,
    ) = androidx.compose.material3.Surface(
        modifier, shape ?: RectangleShape, Color(color.toULong()), Color(contentColor.toULong()),
        tonalElevation.dp, shadowElevation.dp, border, content,
    )
}
