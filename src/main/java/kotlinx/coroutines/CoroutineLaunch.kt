package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// CoroutineScope.launch as Java calls it: a null context or start means the default.
object CoroutineLaunch {
    /**
     * Returns the job at once. With DEFAULT, block is scheduled right away on the scope's
     * dispatcher.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit, mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
