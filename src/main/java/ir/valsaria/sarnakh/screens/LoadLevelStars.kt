/*
 * Loads the star counts for the current group into shared state, first clearing the manager's
 * cache so the read is fresh. It calls loadStars up to three times, 100 ms apart, and stops at the
 * first non-empty result. If every attempt is empty, or a non-cancellation exception is thrown,
 * each level in the group gets zero stars.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.security.LevelManager
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

val loadLevelStars: suspend LevelManager.(
    Int,
    MutableIntState,
    MutableIntState,
    MutableState<Map<Int, Int>>
) -> Unit = loadLevelStars@{ levelsPerGroup, currentGroup, totalLevels, levelStars ->
    try {
        // Force clear cache
        cache.clear()

        lastLevels = null // Reset previous levels data

        val firstLevelInGroup = currentGroup.intValue * levelsPerGroup + 1
        // The range is 1-based and clipped to the total. For example, group 2 at 10 per group with
        // 25 levels gives 21..25.
        val lastLevelInGroup = minOf(firstLevelInGroup + levelsPerGroup - 1, totalLevels.intValue)
        var retryCount = 0
        val maxRetries = 3

        while (retryCount < maxRetries) {
            levelStars.value = loadStars(firstLevelInGroup, lastLevelInGroup)

            if (levelStars.value.isNotEmpty()) {
                return@loadLevelStars
            }

            delay(100)
            retryCount++
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that stopping the coroutine does not fall through to the
        // default stars.
        throw e
    } catch (e: Exception) {
        e.message
    }

    val firstLevelInGroup = currentGroup.intValue * levelsPerGroup + 1
    val lastLevelInGroup = minOf(firstLevelInGroup + levelsPerGroup - 1, totalLevels.intValue)
    val defaultStars = (firstLevelInGroup..lastLevelInGroup).associateWith { 0 }
    levelStars.value = defaultStars
}
