package transcode

import kotlinx.metadata.internal.protobuf.Internal.EnumLite
import android.graphics.Bitmap.CompressFormat

/**
 * The image loader's bitmap transcoder (its transcode) is gone with that library; the enum bit width
 * and the long set stay.
 */
class BitmapTranscoder {
    // Compression quality, element count or bit width, depending on the constructor
    var value: Int = 0
    // Compression format, element array or enum entries, depending on the constructor
    var data: Any? = null

    constructor(format: CompressFormat, i: Int) {
        value = i
        data = format
    }

    /**
     * Stores in value the bits needed to index the entries, e.g. 5 entries give highest index 4
     * and a width of 3.
     */
    constructor(i: Int, enumEntries: Array<out EnumLite>) {
        // Number of bits needed to store the highest entry index
        var bitWidth = 1
        val maxIndex = enumEntries.size - 1
        // A single entry has highest index 0 and keeps the width of 1.
        if (maxIndex != 0) {
            var bit = 31
            while (true) {
                // Reached only when no bit of the highest index is set, which for an array with no
                // entries means an index of -1 is never zero; the scan starts at bit 31 so it
                // finds the top set bit first.
                if (bit < 0) {
                    throw IllegalStateException("Empty enum: " + enumEntries.javaClass)
                }
                if (((1 shl bit) and maxIndex) != 0) {
                    bitWidth = bit + 1
                    break
                }
                bit--
            }
        }
        value = bitWidth
        data = enumEntries
    }

    constructor() {}

    /**
     * Only valid when data holds a LongArray and value is the element count; a duplicate item is
     * ignored.
     */
    fun add(item: Long) {
        if (contains(item)) {
            return
        }
        val i = value
        var longArr = data as LongArray
        if (i >= longArr.size) {
            val old = longArr
            // Grows to at least double the size, e.g. a full array of 4 becomes 8, so appends stay
            // cheap.
            longArr = old.copyOf(maxOf(i + 1, old.size * 2))
            data = longArr
        }
        longArr[i] = item
        if (i >= value) {
            value = i + 1
        }
    }

    fun contains(item: Long): Boolean {
        for (i in 0 until value) {
            if (((data as LongArray)[i] == item)) {
                return true
            }
        }
        return false
    }

    /**
     * Removes the first match by shifting later elements left by one; a missing item changes
     * nothing.
     */
    fun remove(item: Long) {
        val i = value
        for (j in 0 until i) {
            if (item == (data as LongArray)[j]) {
                for (k in j until value - 1) {
                    (data as LongArray)[k] = (data as LongArray)[k + 1]
                }
                value--
                return
            }
        }
    }
}
