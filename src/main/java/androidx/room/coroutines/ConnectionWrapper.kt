package androidx.room.coroutines

import kotlin.coroutines.CoroutineContext

// Room's pooled connection and the key of its coroutine-context element (ConnectionContextElement).
internal class ConnectionWrapper

/**
 * Key identity is by instance, so only the shared ConnectionContextElement.Key finds the element.
 */
internal class ConnectionContextKey : CoroutineContext.Key<ConnectionContextElement>
