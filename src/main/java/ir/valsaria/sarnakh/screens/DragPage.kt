/*
 * Turns a horizontal drag amount into a move of the level group pager, at most one group per call.
 * A drag below -10 advances, and a drag above 10 goes back. Amounts from -10 to 10 leave the group
 * unchanged. Each successful move then suspends for 100 ms.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay
import kotlin.math.ceil

val dragPage: suspend (Float, Int, MutableIntState, MutableIntState) -> Unit = { dragAmount, levelsPerGroup, currentGroup, totalLevels ->
    when {
                                        // Swipe left to go to next group
                                        dragAmount < -10 &&
                                                currentGroup.intValue < ceil(totalLevels.intValue.toFloat() / levelsPerGroup).toInt() - 1 -> {
                                            currentGroup.intValue
                                            // The last group index is ceil(total / perGroup) - 1.
                                            // For example, 25 levels at 10 per group gives groups
                                            // 0..2, so a left swipe on group 2 does nothing.
                                            currentGroup.intValue++
                                            delay(100) // Add small delay after successful swipe
                                        }
                                        // Swipe right to go to previous group
                                        dragAmount > 10 &&
                                                currentGroup.intValue > 0 -> {
                                            currentGroup.intValue
                                            // The condition stops the index at group 0, so it
                                            // never turns negative.
                                            currentGroup.intValue--
                                            delay(100) // Add small delay after successful swipe
                                        }
                                        else -> {
                                        }
                                    }}
