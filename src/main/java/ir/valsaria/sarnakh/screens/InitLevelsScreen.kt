/*
 * Prepares the level selection screen in a fixed order. It sets the music volume, loads the level
 * count, and picks the starting group from the target level. It then loads stars for that group
 * while isLoading is raised. The group must be set before loadLevelStars runs, because the star
 * range is computed from it. Last, the tint view model is configured.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.viewModel.TintViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.music.MusicPlayer
import kotlin.math.max

val initLevelsScreen: suspend (LevelManager, Int, TintViewModel, MutableIntState, MutableIntState, MutableIntState, MutableState<Boolean>, MutableState<Map<Int, Int>>) -> Unit = { levelManager,levelsPerGroup,viewModel,totalLevels, targetLevel, currentGroup, isLoading, levelStars ->
    // Set volume for the music player
    val calculatedVolume = 0.6f.coerceIn(0f, 1f)
    println("MusicPlayer: Setting volume to $calculatedVolume")
    MusicPlayer.player?.setVolume(calculatedVolume, calculatedVolume)
    // Load total levels count
    totalLevels.intValue = withContext(Dispatchers.IO) {levelManager.fetchUnlockedLevel() }
    totalLevels.intValue
     try {
        // The group is derived from the 1-based target level. With 10 per group, level 10 gives
        // 9/10 = 0 and level 11 gives 1. The max keeps targets of 0 or below at group 0.
        targetLevel.intValue = levelManager.loadTargetLevel()
        targetLevel.intValue
        currentGroup.intValue = max(0, (targetLevel.intValue - 1) / levelsPerGroup)
    } catch (e: Exception) {
        e.message
        // On failure the target falls back to level 1, and currentGroup keeps its earlier value.
        targetLevel.intValue = 1
    }
     isLoading.value = true
        withContext(Dispatchers.IO) {
            // Stars are read on the IO dispatcher, and isLoading stays true until this call
            // returns.
            levelManager.loadLevelStars(levelsPerGroup, currentGroup, totalLevels, levelStars)
        }
     isLoading.value = false

    viewModel.configure(0.65f,0.5f,2.7f)
}
