/*
 * Advances the shared group index by one unless it already sits on the last group, which is
 * ceil(totalLevels / levelsPerGroup) - 1.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import kotlin.math.ceil

val goToNextGroup: suspend (Int, MutableIntState, MutableIntState) -> Unit = { levelsPerGroup, currentGroup,totalLevels ->  if (currentGroup.intValue < ceil(totalLevels.intValue.toFloat() / levelsPerGroup).toInt() - 1) {
    currentGroup.intValue
    currentGroup.intValue++
}}
