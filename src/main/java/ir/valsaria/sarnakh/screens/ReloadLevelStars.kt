/*
 * Reloads stars for the current group, guarded by isLoading so an overlapping call returns at once
 * instead of loading twice. After a 100 ms pause, the load runs on the IO dispatcher through
 * loadLevelStarsWithRetry.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.security.LevelManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

 val reloadLevelStars: suspend LevelManager.(Int, MutableIntState, MutableIntState, MutableState<Map<Int, Int>>, MutableState<Boolean>) -> Unit=  reloadLevelStars@{ levelsPerGroup, currentGroup, totalLevels, levelStars,isLoading->

    if (isLoading.value) return@reloadLevelStars
    // The flag is set before any suspension, so a second call arriving during the delay already
    // sees it set.
    isLoading.value = true

    try {
        delay(100)

        withContext(Dispatchers.IO) {
            // this@reloadLevelStars passes the LevelManager receiver into the inner extension
            // lambda.
            this@reloadLevelStars.loadLevelStarsWithRetry(
                levelsPerGroup,
                currentGroup,
                totalLevels,
                levelStars
            )
        }
    } finally {
        // Cleared on cancellation and failure too, so later reloads are not blocked.
        isLoading.value = false
    }

    currentGroup.intValue
    levelStars.value.toString()
}
