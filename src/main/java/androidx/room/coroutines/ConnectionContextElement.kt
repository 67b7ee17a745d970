package androidx.room.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineContext] element that holds the connection associated with a coroutine.
 */
internal class ConnectionContextElement(
    val connectionWrapper: ConnectionWrapper,
) : CoroutineContext.Element {
    /**
     * One shared key instance, so lookups by Key find this element in any context.
     */
    companion object {
        /**
         * One instance is shared by every element, so a context lookup with this key finds an
         * element made by any instance.
         */
        @JvmField
        val Key = ConnectionContextKey()
    }

    /**
     * Must return the shared Key, not a new key, or lookups with Key would miss this element.
     */
    override val key: CoroutineContext.Key<*>
        get() = Key
}
