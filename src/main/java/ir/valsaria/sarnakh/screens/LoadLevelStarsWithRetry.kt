/*
 * Fills levelStars for the current group after clearing the manager's cache and its previous level
 * data. Up to three loadStars attempts run, 100 ms apart, and the first non-empty map ends the
 * function. If every attempt comes back empty, or any exception other than cancellation is thrown,
 * a map giving each level in the group zero stars is used instead. reloadLevelStars runs this on
 * the IO dispatcher behind its loading flag.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.security.LevelManager
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

val loadLevelStarsWithRetry: suspend LevelManager.(
    Int,
    MutableIntState,
    MutableIntState,
    MutableState<Map<Int, Int>>
) -> Unit = loadLevelStarsWithRetry@{ levelsPerGroup, currentGroup, totalLevels, levelStars ->
    try {
        // Force clear cache
        cache.clear()
        lastLevels = null // Reset previous levels data

        val firstLevelInGroup = currentGroup.intValue * levelsPerGroup + 1
        // With 10 per group, group 0 covers levels 1..10. With totalLevels set to 7, the last
        // level becomes 7.
        val lastLevelInGroup = minOf(firstLevelInGroup + levelsPerGroup - 1, totalLevels.intValue)

        var retryCount = 0
        val maxRetries = 3
        val retryDelay = 100L

        while (retryCount < maxRetries) {
            levelStars.value = loadStars(firstLevelInGroup, lastLevelInGroup)
            if (levelStars.value.isNotEmpty()) {
                // Successfully loaded stars
                return@loadLevelStarsWithRetry
            }

            currentGroup.intValue
            // If the attempt failed, wait a bit and try again
            if (retryCount < maxRetries) {
                // This runs after every empty attempt, including the last, so three empty results
                // take about 300 ms of delay.
                delay(retryDelay)
            }

            retryCount++
        }
        currentGroup.intValue
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the caller is not swallowed into the fallback.
        throw e
    } catch (e: Exception) {
        currentGroup.intValue
        e.message
    }

    // Recomputed here because the try block's values are out of scope. The group index is read
    // again at this point.
    val firstLevelInGroup = currentGroup.intValue * levelsPerGroup + 1
    val lastLevelInGroup = minOf(firstLevelInGroup + levelsPerGroup - 1, totalLevels.intValue)
    val defaultStars = (firstLevelInGroup..lastLevelInGroup).associateWith { 0 }
    levelStars.value = defaultStars
}
