package render

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AccessibilityIterators.TextSegmentIterator
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import java.io.File
import java.io.Serializable
import model.LoaderRegistry

/**
 * Base class serving both as a loader factory for file and URI models and as a text segment iterator.
 */
abstract class BaseModelLoaderFactory : ModelLoaderFactory<Any, Any>, TextSegmentIterator {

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

    /**
     * Only valid after the context constructor, where mData holds the data class and mSource the
     * context.
     */
    override fun build(multiFactory: LoaderRegistry): ModelLoader<Any, Any> {
        val safeClass = mData as Class<*>
        val fileLoader = multiFactory.build(File::class.java, safeClass)
        val uriLoader = multiFactory.build(Uri::class.java, safeClass)
        return ContentUriLoader(
            mSource as Context?,
            fileLoader,
            uriLoader,
            safeClass
        )
    }
}
