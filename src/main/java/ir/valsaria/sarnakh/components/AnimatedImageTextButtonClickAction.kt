/*
 * Gives AnimatedImageTextButtonClickBlock, a suspend function taking a CoroutineScope, the same
 * sequence as the image button: wait 200 ms, set the shared clicked flag to false, then run
 * onClick.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun AnimatedImageTextButtonClickAction(
    onClick: () -> Unit,
    clicked: MutableState<Boolean>
) {
    // Reset click state
    delay(200)
    clicked.value = false
    onClick()
}

/** The click coroutine of AnimatedImageTextButton (launched by AnimationClickAction, mode 1). */
class AnimatedImageTextButtonClickBlock(
    private val onClick: () -> Unit,
    private val clicked: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invoke is its own wait, reset and callback run, so overlapping invocations each call
     * onClick.
     */
    override suspend fun invoke(scope: CoroutineScope) = AnimatedImageTextButtonClickAction(onClick, clicked)
}
