/*
 * Once the fade reaches full opacity, waits half a second, then either advances to the next level
 * or, past the last one, goes to the levels screen; both paths reset the fade and transition
 * flags.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import ir.valsaria.sarnakh.security.LevelManager
import kotlinx.coroutines.delay

private suspend fun finishLevelFade(
    levelManager: LevelManager,
    navHostController: NavHostController,
    animatedAlpha: androidx.compose.runtime.State<Float>,
    currentLevel: MutableIntState,
    levelStarted: MutableState<Boolean>,
    fadeAlpha: MutableFloatState,
    isFading: MutableState<Boolean>,
    isTransitioning: MutableState<Boolean>
) {
    // An alpha below 1 means the fade is still running, so nothing changes yet.
    if (animatedAlpha.value < 1f) return
    delay(500)
    // With a count of 5, a current level of 4 becomes 5 here, while 5 goes to the levels screen.
    if (currentLevel.intValue < levelManager.levelCount()) {
        currentLevel.intValue++
        levelStarted.value = false
        fadeAlpha.floatValue = 0f
        isFading.value = false
        isTransitioning.value = false
    } else {
        navHostController.navigate("LEVELS_SCREEN") {
            popUpTo("LEVELS_SCREEN") {
                inclusive = false
            }
            launchSingleTop = true
        }
        fadeAlpha.floatValue = 0f
        isFading.value = false
        isTransitioning.value = false
    }
}
