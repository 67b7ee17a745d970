package ir.valsaria.sarnakh.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits 200 ms, clears the clicked flag, then runs onClick, so the pressed state shows before the
 * action fires.
 */
private suspend fun AnimatedImageButtonClickAction(
    onClick: () -> Unit,
    clicked: MutableState<Boolean>
) {
    // Reset click state
    delay(200)
    clicked.value = false
    onClick()
}
