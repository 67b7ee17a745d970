package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.viewModel.AppViewModel2
import ir.valsaria.sarnakh.viewModel.MainViewModel

private fun startLevelIfIdle(
    gameViewModel: MainViewModel,
    viewModel: AppViewModel2,
    levelStarted: MutableState<Boolean>,
    isLoading: androidx.compose.runtime.State<Boolean>,
    currentLevel: MutableIntState
) {
    // Runs only once per level, and only after loading has finished, because levelStarted is set
    // at the end.
    if (!levelStarted.value && !isLoading.value) {
        gameViewModel.resetLevel()
        gameViewModel.levelProgress.value = 0
        gameViewModel.levelScore.value = 0
        // backgroundVolume is passed as 3.6, which lies outside the 0 to 1 range of the other two
        // levels.
        viewModel.setAudioLevels(musicVolume = 0.74f, effectsVolume = 0.35f, backgroundVolume = 3.6f)
        gameViewModel.loadLevel(currentLevel.intValue)
        levelStarted.value = true
    }
}
