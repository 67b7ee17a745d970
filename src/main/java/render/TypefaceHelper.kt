/*
 * Turns Compose font requests (generic family, weight, style code) into platform Typeface objects
 * and also hosts unrelated static helpers. The constructor's typefaceKind picks each instance
 * method's path. Kind 12 builds typefaces through createTypeface with an exact numeric weight.
 * Other kinds go through createTypefaceFromStyle, and createNamed first tries a weight-suffixed
 * family name. Kind 1 makes reset a no-op, kind 24 makes onResultReceived a no-op, and create
 * hands out the empty list that reset later clears. The companion object offers ViewModelProvider
 * construction, piecewise-linear interpolation and emoji-aware deletion around a cursor.
 */
package render

import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.Fonts
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import android.view.inputmethod.InputConnection
import java.io.Serializable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import viewmodels.DefaultProviderFactory

/**
 * The library interfaces this merged class implemented (an image loader's factories and pools,
 * Compose's internal typeface and string delegates, the profile installer's callback) are gone with
 * their internals; their members stay as plain ones.
 */
open class TypefaceHelper(val typefaceKind: Int) {
    fun onResultReceived(code: Int, data: Serializable?) {
        when ( typefaceKind ) {
            24 -> {
            }
            else -> {
                // For codes 6, 7 and 8 the payload is cast to Throwable?, so a non-null payload of
                // another type throws ClassCastException; other codes leave it untouched.
                if ( code == 6 || code == 7 || code == 8 ) {
                    // These codes carry a Throwable
                    @Suppress("UNUSED_VARIABLE")
                    val error = data as Throwable?
                }
            }
        }
    }

    private fun onSerializedEvent(code: Int, data: Serializable?) {
        // No-op
    }

    private fun onObjectEvent(value: Any?) {
        // No-op
    }

    /**
     * Each call returns a new empty ArrayList, the kind of list reset expects to clear.
     */
    fun create(): Any {
        return ArrayList<Any>()
    }

    fun createNamed(family: GenericFontFamily, fontWeight: FontWeight, fontStyle: Int): Typeface {

        // Kind 12 skips the suffix lookup and asks the platform for the family with the exact
        // weight.
        when (typefaceKind) {
            12 -> return createTypeface(family.name, fontWeight, fontStyle)

            else -> {
                // Platform specific font
                val styledFamilyName = family.name
                // Integer division buckets the weight by hundreds: 300 gives 3 and '-light', 550
                // gives 5 and '-medium', 700 gives 7 and the plain name.
                val weight = fontWeight.weight / 100
                val resolvedFamilyName = when (weight) {
                    in 0..1 -> {
                        "$styledFamilyName-thin"
                    }

                    in 2..3 -> {
                        "$styledFamilyName-light"
                    }
                    4 -> {
                        styledFamilyName
                    }

                    5 -> {
                        "$styledFamilyName-medium"
                    }

                    in 6..7 -> {
                        // Weights 600 to 799 keep the plain name, so any boldness has to come from
                        // the style value passed along with it.
                        styledFamilyName
                    }

                    in 8..10 -> {
                        "$styledFamilyName-black"
                    }
                    else -> {
                        // Any bucket outside 0..10 keeps the plain name.
                        styledFamilyName
                    }
                }

                // The suffixed name is tried only when non-empty; an empty name or a rejected
                // typeface falls through the elvis to plain family.name with the same weight and
                // style.
                return (if (resolvedFamilyName.isNotEmpty()) {
                    val typeface = createTypefaceFromStyle(
                        resolvedFamilyName,
                        fontWeight,
                        fontStyle
                    )

                    // A result equal to the platform default for this style, or to the typeface
                    // built with no family, is treated as the suffixed family not being found and
                    // is discarded.
                    if (typeface != Typeface.create(Typeface.DEFAULT, Fonts.androidTypefaceStyle(fontStyle, fontWeight)) &&
                        typeface != createTypefaceFromStyle(null, fontWeight, fontStyle)
                    ) typeface else null
                } else null) ?: createTypefaceFromStyle(
                    family.name, fontWeight, fontStyle
                )
            }
        }
    }

    fun createDefault(fontStyle: Int, fontWeight: FontWeight): Typeface {
        // Same kind split as createNamed but without a family name, so normal style with
        // FontWeight.Normal yields Typeface.DEFAULT on both paths; note the style and weight
        // arguments are reordered when forwarded.
        return when( typefaceKind ) {
            12 -> {
                createTypeface(null, fontWeight, fontStyle )
            }
            else -> {
                createTypefaceFromStyle(null, fontWeight, fontStyle)
            }
        }
    }

    fun reset(toReset: Any?) {

        // Kind 1 leaves the argument alone; every other kind requires a MutableList and fails on
        // null or on any other type.
        when (typefaceKind) {
            1 -> {

            }
            else -> {
                val list = toReset as MutableList<*>
                list.clear()
            }
        }
    }

    open fun accepts(sequence: CharSequence): Boolean {
        return false
    }

    companion object {
        @JvmField
        var instance: TypefaceHelper? = null

        /**
         * Uses the owner's own default factory and creation extras when it implements
         * HasDefaultViewModelProviderFactory, otherwise DefaultProviderFactory.INSTANCE with
         * CreationExtras.Empty; an explicitly passed factory still gets the owner's extras.
         */
        @JvmStatic
        fun createProvider(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else DefaultProviderFactory.INSTANCE,
        ): ViewModelProvider {
            return ViewModelProvider(
                owner.viewModelStore,
                factory,
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
            )
        }


        // Creates the typeface with an explicit weight and italic flag
        fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            // Normal style, weight FontWeight.Normal and no family name all map straight to the default
            // typeface.
            if (fontStyle == 0 && fontWeight == FontWeight.Normal && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            // A null name starts from Typeface.DEFAULT, while an empty name still goes to
            // Typeface.create; only style code 1 counts as italic, and the three-argument
            // Typeface.create (API 28+) applies the exact numeric weight.
            val base = if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, Typeface.NORMAL)
            val italic = fontStyle == 1
            return Typeface.create(base, fontWeight.weight, italic)
        }

        /**
         * Lookup symmetric about zero: the magnitude of current is located in xPositions, which
         * must be non-empty and sorted ascending for binarySearch, and offsets must be at least as
         * long; the result gets current's sign back.
         */
        fun interpolate(current: Float, xPositions: FloatArray, offsets: FloatArray): Float {
            val x = abs(current)
            val sign = sign(current)
            val index = xPositions.binarySearch(x)
            return if (index >= 0) {
                // current falls directly on an x coordinate.
                offsets[index] * sign
            } else {
                // -(index + 1) is the insertion point, so subtract 1 more to get the index of the coord just before current.
                var startXIndex = -index - 2
                // With xPositions [1, 2, 4] and offsets [10, 20, 30], current 8 has insertion
                // point 3, so startXIndex is 2 and the last point's slope extrapolates: 30 / 4 * 8
                // = 60, with current itself carrying the sign.
                if (startXIndex >= xPositions.size - 1) {
                    // Past the last coordinate: scale linearly through the origin
                    val coordX = xPositions[xPositions.size - 1]
                    val coordY = offsets[xPositions.size - 1]
                    if (coordX == 0F) {
                        0F // Avoid div by 0
                    } else {
                        coordY / coordX * current
                    }
                } else if (startXIndex == -1) {
                    // current is before the first coordinate, interpolate between 0 and coords[0]
                    startXIndex = 0
                    val startCoordY = 0F
                    // Same data, current -0.5: insertion point 0, alpha 0.5 / 1, result -(10 *
                    // 0.5) = -5.
                    val endCoordX = xPositions[startXIndex]
                    val endCoordY = offsets[startXIndex]
                    val coordDX = endCoordX
                    val coordDY = endCoordY - startCoordY
                    val alpha = if (coordDX == 0F) 0F else (x - 0) / (coordDX - 0)
                    val lerp = max(0F, min(1F, alpha))
                    (startCoordY + coordDY * lerp) * sign
                } else {
                    // Interpolate between the coordinates at startXIndex and startXIndex + 1
                    val startCoordX = xPositions[startXIndex]
                    val startCoordY = offsets[startXIndex]
                    val endCoordX = xPositions[startXIndex + 1]
                    val endCoordY = offsets[startXIndex + 1]
                    val coordDX = endCoordX - startCoordX
                    val coordDY = endCoordY - startCoordY
                    // Same data, current -3: x 3, insertion point 2, startXIndex 1, alpha (3 - 2)
                    // / 2 = 0.5, so 20 + 10 * 0.5 = 25, negated to -25; equal x values give alpha
                    // 0 instead of dividing by zero.
                    val alpha =
                        if (endCoordX == startCoordX) 0F else (x - startCoordX) / coordDX
                    val lerp = max(0F, min(1F, alpha))
                    (startCoordY + coordDY * lerp) * sign
                }
            }
        }

        /**
         * Create the desired [Typeface] based on the font weight and style.
         */
        fun createTypefaceFromStyle(fontFamilyName: String?, fontStyleValue: FontWeight, i: Int): Typeface {
            if ((i == 0) && (fontStyleValue == FontWeight.Normal) && fontFamilyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }

            val androidTypefaceStyle = Fonts.androidTypefaceStyle(i, fontStyleValue)
            return if (fontFamilyName.isNullOrEmpty()) {
                Typeface.defaultFromStyle(androidTypefaceStyle)
            } else {
                Typeface.create(fontFamilyName, androidTypefaceStyle)
            }
        }

        /**
         * Deletes text around the cursor and, if the deleted range touches any emoji span, widens the
         * deletion to cover those spans whole.
         *
         * @param inputConnection connection wrapped in a batch edit while deleting
         * @param editable Content of the TextView.
         * @param selectionStart number of characters to delete before the cursor
         * @param selectionEnd number of characters to delete after the cursor
         * @param inclusive TRUE if the two lengths count code points instead of chars.
         * @return TRUE if an emoji was deleted, FALSE otherwise.
         */
        @Suppress("RedundantIf", "LocalVariableName")
        fun deleteEmojiAtSelection(
            inputConnection: InputConnection,
            editable: Editable?,
            selectionStart: Int,
            selectionEnd: Int,
            inclusive: Boolean
        ): Boolean {
            // Negative lengths or a missing editable delete nothing.
            if (editable == null || selectionStart < 0 || selectionEnd < 0) {
                return false
            }
            val selectionStart_ = Selection.getSelectionStart(editable)
            val selectionEnd_ = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor qualifies; a range selection or no selection returns false
            // without touching the text.
            if (selectionStart_ == -1 || selectionEnd_ == -1 || (selectionStart_ != selectionEnd_)) {
                return false
            }

            var start: Int
            var end: Int

            // In code-point mode a surrogate pair counts as one unit: with 'a' then an emoji pair
            // at indices 1 and 2, cursor 3 and selectionStart 1, index 2 is a low surrogate so the
            // walk waits, index 1 completes the pair, the count reaches 0 and start becomes 1.
            if (inclusive) {
                // Walk back over the given number of code points; -1 marks a broken surrogate pair
                start = -1
                var remainingBefore = selectionStart.coerceAtLeast(0)
                if (selectionStart_ >= 0 && editable.length >= selectionStart_ && remainingBefore >= 0) {
                    var i = selectionStart_
                    var waitingForHighSurrogate = false
                    while (true) {
                        if (remainingBefore == 0) {
                            start = i
                            break
                        }
                        i--
                        if (i < 0) {
                            // Running off the front clamps start to 0, unless index 0 is a low
                            // surrogate still waiting for its partner, which leaves start at -1.
                            if (!waitingForHighSurrogate) {
                                start = 0
                            }
                            break
                        }
                        val cursorChar = editable[i]
                        if (waitingForHighSurrogate) {
                            if (!Character.isHighSurrogate(cursorChar)) {
                                break
                            }
                            remainingBefore--
                            waitingForHighSurrogate = false
                        } else if (!Character.isSurrogate(cursorChar)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(cursorChar)) {
                            // A high surrogate met without a following low one is unpaired, so the
                            // walk stops with start still -1.
                            break
                        } else {
                            waitingForHighSurrogate = true
                        }
                    }
                }

                // Walk forward over the given number of code points; -1 marks a broken surrogate pair
                end = -1
                var remainingAfter = selectionEnd.coerceAtLeast(0)
                val max = editable.length
                if (selectionEnd_ >= 0 && max >= selectionEnd_ && remainingAfter >= 0) {
                    var i = selectionEnd_
                    var waitingForLowSurrogate = false
                    while (true) {
                        if (remainingAfter == 0) {
                            end = i
                            break
                        }
                        if (i >= max) {
                            // Running off the end clamps end to the length, unless the last char
                            // is a high surrogate still waiting for its partner.
                            if (!waitingForLowSurrogate) {
                                end = max
                            }
                            break
                        }
                        val charAt = editable[i]
                        if (waitingForLowSurrogate) {
                            if (!Character.isLowSurrogate(charAt)) {
                                break
                            }
                            remainingAfter--
                            i++
                            waitingForLowSurrogate = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remainingAfter--
                            i++
                        } else if (Character.isLowSurrogate(charAt)) {
                            // A low surrogate without its high partner stops the walk with end
                            // still -1.
                            break
                        } else {
                            i++
                            waitingForLowSurrogate = true
                        }
                    }
                }
                // A broken pair on either side cancels the whole deletion.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Char mode just offsets and clamps: cursor 5, selectionStart 2, selectionEnd 3
                // and length 6 give start 3 and end 6.
                start = (selectionStart_ - selectionStart).coerceAtLeast(0)
                end = (selectionEnd_ + selectionEnd).coerceAtMost(editable.length)
            }

            // Text is deleted only if some EmojiSpan overlaps the range; plain text around the
            // cursor is left alone and false is returned.
            val spans = editable.getSpans(start, end, androidx.emoji2.text.EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                // found emoji, so delete
                // get min start and max end from all spans
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // Widening to each span's bounds removes a partly covered emoji whole.
                    start = minOf(spanStart, start)
                    end = maxOf(spanEnd, end)
                }
                start = start.coerceAtLeast(0)
                end = end.coerceAtMost(editable.length)
                // The delete is wrapped in a batch edit on the connection so the editor receives
                // it as one change.
                inputConnection.beginBatchEdit()
                editable.delete(start, end)
                inputConnection.endBatchEdit()
                return true
            }
            return false
        }

    }

}
