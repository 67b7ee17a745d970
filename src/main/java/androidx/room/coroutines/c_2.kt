package androidx.room.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineContext] element that holds the connection associated with a coroutine.
 */
internal class c_2(
    val connectionWrapper: p_2,
) : CoroutineContext.Element {
    /**
     * One shared key instance, so lookups by e_2 find this element in any context.
     */
    companion object {
        @JvmField
        val e_2 = b_2()
    }

    override val key: CoroutineContext.Key<*>
        get() = e_2
}
