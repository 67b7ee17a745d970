/*
 * One timer tick: waits a second, then lowers a positive countdown by one.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun verifyCountdown(countdown: MutableState<Int>) {
    if (countdown.value > 0) {
        delay(1000)
        countdown.value = countdown.value - 1
    }

}
