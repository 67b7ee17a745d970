package androidx.room.coroutines

import kotlin.coroutines.CoroutineContext

// Room's pooled connection and the key of its coroutine-context element (c_2) under their minified
// names.
internal class p_2

internal class b_2 : CoroutineContext.Key<c_2>
