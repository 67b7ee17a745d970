/*
 * Flips a pulse flag every two seconds while the balance is at least 100, otherwise clears it.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun pulseWhenRich(
    coinBalance: MutableIntState,
    pulseTrigger: MutableState<Boolean>
) {
    // A balance of 99 clears the flag and returns, while 100 starts the loop.
    if (coinBalance.intValue < 100) {
        pulseTrigger.value = false
        return
    }
    // Keeps toggling until the coroutine is cancelled
    while (true) {
        pulseTrigger.value = !pulseTrigger.value
        delay(2000)
    }
}
