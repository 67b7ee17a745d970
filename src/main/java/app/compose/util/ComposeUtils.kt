/*
 * Static helpers live in the companion object of an abstract class and are exposed to Java callers
 * through @JvmStatic. They cover packing and rounding numbers, writing hex digits and checking
 * hyphens in character data, matching strings with or without one layer of parentheses, and small
 * collection and Bundle wrappers. There are also helpers that look up Compose string resources and
 * keep one instance per view under a fixed tag key. The only state shared between calls is
 * MinLinesConstrainerInputs.last, which resolveTextParams reads and then overwrites whenever no
 * cached instance matches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package app.compose.util


import android.os.Bundle
import android.view.View

import androidx.compose.foundation.text.modifiers.MinLinesConstrainerInputs
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PackedTextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import java.util.Collections

import kotlin.collections.builders.ListBuilder
import kotlin.text.HexDigitTable


import tags.ViewTag

abstract class ComposeUtils {
    companion object {
        // Packs the same float into both halves of a long
        @JvmStatic
        fun packFloatPair(value: Float): Long {
            val bits = value.toRawBits()
            // For 1.0f the raw bits are 0x3F800000, giving 0x3F8000003F800000. The mask matters
            // for negative bit patterns such as -1.0f: toLong sign-extends them, and without the
            // mask the OR would fill the upper half with ones.
            return (bits.toLong() shl 32) or (bits.toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun checkHyphenAt(index: Int, text: String) {
            // An index outside the string throws an index exception from text[index] before the
            // hyphen test runs.
            if (text[index] != '-') {
                throw IllegalArgumentException("Expected '-' (hyphen) at index $index, but was '${text[index]}'")
            }
        }

        // Writes byteCount bytes of value as hex digits, last byte first, starting at offset
        @JvmStatic
        fun writeHexBytes(value: Long, destination: ByteArray, offset: Int, byteCount: Int) {
            var remaining = value
            // The region filled is offset until offset + 2 * byteCount, and it is filled from its
            // end backwards. With byteCount 2 and offset 0, the low byte of value goes to indices
            // 2 and 3, then the next byte goes to indices 0 and 1. Bytes of value beyond byteCount
            // are ignored.
            var position = byteCount * 2 + offset
            for (i in 0 until byteCount) {
                val digits = HexDigitTable.BYTE_TO_LOWER_CASE_HEX_DIGITS[(0xffL and remaining).toInt()]
                destination[position - 1] = digits.toByte()
                position -= 2
                // Each table entry packs two digit characters: the low 8 bits go to the later slot
                // and the upper 8 bits to the earlier one.
                destination[position] = (digits shr 8).toByte()
                remaining = remaining shr 8
            }
        }

        @JvmStatic
        fun newListBuilder(): ListBuilder<Any?> {
            return ListBuilder<Any?>()
        }

        // True if current equals other, either directly or after removing one pair of
        // enclosing parentheses and surrounding whitespace
        @JvmStatic
        fun matchesIgnoringParentheses(current: String, other: String?): Boolean {
            if (current == other) {
                return true
            }
            if (current.isEmpty()) {
                return false
            }
            var depth = 0
            // For "( ab )" against "ab", depth returns to 0 only at the final ')', so the trimmed
            // inner " ab " matches and the result is true. For "(a)(b)", depth reaches 0 at index
            // 2, which is not the last index, so the result is false. Only one layer is removed,
            // so "((a))" does not match "a".
            for (index in current.indices) {
                val ch = current[index]
                if (index == 0 && ch != '(') {
                    return false
                }
                if (ch == '(') {
                    depth++
                } else if (ch == ')') {
                    depth--
                    if (depth == 0 && index != current.length - 1) {
                        return false
                    }
                }
            }
            // Depth 0 here means the last character closes the opening '('. Unbalanced input such
            // as "((a)" ends with depth 1 and gives false.
            if (depth == 0) {
                val inner = current.substring(1, current.length - 1)
                return inner.trim() == other
            }
            return false
        }

        @JvmStatic
        fun joinIndentedBlock(collection: Collection<*>): String {
            if (!collection.isEmpty()) {
                // Each element lands on its own line, indented by prependIndent's default four
                // spaces, and the text ends with "},". An empty collection gives " }" with no
                // comma.
                return collection.joinToString(separator = ",\n", prefix = "\n", postfix = "\n").prependIndent() + "},"
            }
            return " }"
        }

        // Reuses the given or the last created instance when all inputs match, otherwise creates and remembers a new one
        @JvmStatic
        fun resolveTextParams(
            previous: MinLinesConstrainerInputs?,
            layoutDirection: LayoutDirection,
            style: PackedTextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver
        ): MinLinesConstrainerInputs {
            // The style is compared after default resolution and the density only by its density
            // value, so fontScale is not compared. The resolver must be the same object.
            if (previous != null && layoutDirection == previous.layoutDirection &&
                androidx.compose.ui.text.TextStyleResolver.resolveDefaults(style, layoutDirection) == previous.inputTextStyle &&
                density.density == previous.density.density && fontFamilyResolver === previous.fontFamilyResolver
            ) {
                return previous
            }
            val last = MinLinesConstrainerInputs.last
            if (last != null && layoutDirection == last.layoutDirection &&
                androidx.compose.ui.text.TextStyleResolver.resolveDefaults(style, layoutDirection) == last.inputTextStyle &&
                density.density == last.density.density && fontFamilyResolver === last.fontFamilyResolver
            ) {
                return last
            }
            val resolvedStyle = androidx.compose.ui.text.TextStyleResolver.resolveDefaults(style, layoutDirection)
            // The new Density keeps only the density and fontScale values of the one passed in.
            val densityScale = Density(density.density, density.fontScale)
            val created = MinLinesConstrainerInputs(layoutDirection, resolvedStyle, densityScale, fontFamilyResolver)
            // The shared slot holds only the most recent instance, so a different set of inputs
            // replaces it.
            MinLinesConstrainerInputs.last = created
            return created
        }

        @JvmStatic
        fun getOrCreateViewTag(view: View): ViewTag {
            // If an object of another type is stored under this key, the cast throws
            // ClassCastException.
            var tag = view.getTag(2131296387) as ViewTag?
            if (tag == null) {
                tag = ViewTag()
                view.setTag(2131296387, tag)
            }
            return tag
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            // The returned list is immutable, and calls that change it throw
            // UnsupportedOperationException.
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun putBundle(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun putStringList(bundle: Bundle, key: String?, value: List<String>) {
            // The Bundle method takes an ArrayList, so any other List is first copied into a new
            // ArrayList.
            bundle.putStringArrayList(key, if (value is ArrayList<*>) value as ArrayList<String> else ArrayList(value))
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // The clamp comes first because Math.round returns a Long, and toInt would wrap: 3e9
            // would otherwise become a negative Int.
            if (value > Int.MAX_VALUE) {
                return Int.MAX_VALUE
            }
            if (value < Int.MIN_VALUE) {
                return Int.MIN_VALUE
            }
            return Math.round(value).toInt()
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round on a Float returns an Int, saturates at the Int bounds and rounds halves
            // up, so 2.5f gives 3 and -2.5f gives -2.
            return Math.round(value)
        }

        @JvmStatic
        fun roundToLong(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round on a Double saturates at Long.MAX_VALUE and Long.MIN_VALUE.
            return Math.round(value)
        }

        // Reads the configuration so the lookup is redone when it changes
        @JvmStatic
        @OptIn(InternalComposeApi::class)
        fun getStringResource(composer: Composer, id: Int): String {
            composer.consume(LocalConfiguration)
            return composer.consume(LocalContext).resources.getString(id)
        }

        // The one-argument form that composables call.
        @JvmStatic
        @Composable
        fun getStringResource(id: Int): String = stringResource(id)

        // The scroll-capture walk over the semantics tree is gone with Compose's internals it ran on.
    }
}
