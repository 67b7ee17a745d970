/*
 * Sets the receiver flag to true after a 1300 ms delay.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

val showBackgroundAfterDelay: suspend MutableState<Boolean>.() -> Unit = {
    delay(1300)
    value  = true
}
