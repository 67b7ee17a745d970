/*
 * Steps the shared group index back by one, stopping at 0 so it never goes negative.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState

val goToPreviousGroup: suspend (MutableIntState) -> Unit  = { currentGroup ->  if (currentGroup.intValue > 0) {
    currentGroup.intValue
    currentGroup.intValue--
}}
