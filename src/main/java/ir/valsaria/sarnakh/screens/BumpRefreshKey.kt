/*
 * Increments the receiver state's integer by one, so anything keyed on it sees a new value.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState

val bumpRefreshKey: suspend MutableIntState.() -> Unit = {
    val newKey = intValue + 1
    intValue = newKey
    intValue
}
