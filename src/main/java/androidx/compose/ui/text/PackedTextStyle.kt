package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * A TextStyle built the way the rebuilt compiled bodies build it: colour, sizes and spacing as
 * packed longs, and a mask whose set bits leave TextStyle's parameters (0
 * color, 1 fontSize, 2 fontWeight, 5 fontFamily, 7 letterSpacing, 15 textAlign, 16 textDirection,
 * 17 lineHeight) at their defaults.
 */
class PackedTextStyle(val style: TextStyle) {
    /**
     * Mask bits leave a parameter at its default: 1 color, 2 fontSize, 4 fontWeight, 32
     * fontFamily, 128 letterSpacing, 1 shl 15 textAlign, 1 shl 16 textDirection, 1 shl 17
     * lineHeight.
     */
    constructor(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textAlign: Int, textDirection: Int, lineHeight: Long, mask: Int,
    ) : this(PackedTextStyle(color, textUnit(fontSize), fontWeight, fontFamily, letterSpacing, textAlign, textDirection, lineHeight, mask).style)
}

/** The same, with the font size as a TextUnit. */
fun PackedTextStyle(
    color: Long, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?,
    letterSpacing: Long, textAlign: Int, textDirection: Int, lineHeight: Long, mask: Int,
) = PackedTextStyle(
    TextStyle(
        color = if (mask and 1 == 0) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (mask and 2 == 0) fontSize else TextUnit.Unspecified,
        fontWeight = fontWeight.takeIf { mask and 4 == 0 },
        fontFamily = fontFamily.takeIf { mask and 32 == 0 },
        letterSpacing = if (mask and 128 == 0) textUnit(letterSpacing) else TextUnit.Unspecified,
        textAlign = if (mask and (1 shl 15) == 0) TextAlign.values()[textAlign - 1] else TextAlign.Unspecified,
        textDirection = if (mask and (1 shl 16) == 0) textDirectionOf(textDirection) else TextDirection.Unspecified,
        lineHeight = if (mask and (1 shl 17) == 0) textUnit(lineHeight) else TextUnit.Unspecified,
    )
)

/**
 * Codes 1 to 4 map as listed; any other value, 0 and negatives included, gives ContentOrRtl.
 */
private fun textDirectionOf(value: Int) = when (value) {
    1 -> TextDirection.Ltr
    2 -> TextDirection.Rtl
    3 -> TextDirection.Content
    4 -> TextDirection.ContentOrLtr
    else -> TextDirection.ContentOrRtl
}

/** A TextUnit from its packed long: the unit in bits 32 to 39 (1 sp, 2 em), the float in the low half. */
internal fun textUnit(packed: Long): TextUnit {
    // Only the low 32 bits are taken as the float bits; for example, packed 0x1_41800000 gives 16f
    // with unit 1, which is 16.sp.
    val value = Float.fromBits(packed.toInt())
    // Unit byte 0, or any value other than 1 and 2, gives Unspecified, so a packed 0L means
    // unspecified.
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}
