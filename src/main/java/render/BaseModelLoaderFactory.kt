package render

import android.content.Context
import java.io.Serializable

/**
 * Base class serving both as a loader factory for file and URI models and as a text segment iterator.
 * The image loader's factory (its build) and Compose's internal iterator are gone with their
 * internals; the range and text members stay.
 */
abstract class BaseModelLoaderFactory {

    // The reusable range array, or the data class of the built loaders
    val mData: Serializable
    // The iterated text, or the context handed to the built loaders
    var mSource: Any? = null

    constructor() {
        mData = IntArray(2)
    }

    constructor(context: Context, dataClass: Class<*>) {
        mSource = context
        mData = dataClass
    }

    /**
     * Rejects negative or empty ranges and returns the one shared array, so each call overwrites
     * the range returned by the previous call.
     */
    fun updateRange(begin: Int, end: Int): IntArray? {
        if (begin < 0 || end < 0 || begin == end) {
            return null
        }
        val range = mData as IntArray
        range[0] = begin
        range[1] = end
        return range
    }

    fun getText(): String {
        // Only valid after the no-argument constructor sets mSource to the text; otherwise it
        // throws.
        return mSource as String? ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }
}
