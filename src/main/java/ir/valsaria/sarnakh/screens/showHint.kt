/*
 * When the view model reports a hint, shows the hint animation on a chosen index for 3.5 seconds,
 * then clears the hint state and moves the guide from step 2 to step 3.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.viewModel.MainViewModel
import kotlinx.coroutines.delay

private suspend fun showHint(
    gameViewModel: MainViewModel,
    hintedIndexState: androidx.compose.runtime.State<Int>,
    showHintAnimation: MutableState<Boolean>,
    hintedIndex: MutableIntState,
    showGuide: MutableState<Boolean>,
    guideStep: MutableIntState,
    blankSpaces: androidx.compose.runtime.State<List<Char?>>
) {
    if (!gameViewModel.hintShown.value) {
        return
    }
    // A negative hinted index falls back to the last filled blank; for [a, null, b, null] that is
    // 2, and with no filled blanks it stays -1.
    if (hintedIndexState.value < 0) {
        showHintAnimation.value = true
        hintedIndex.intValue = blankSpaces.value.indexOfLast { it != null }
            .takeIf { it >= 0 } ?: -1
        delay(3500)
    } else {
        showHintAnimation.value = true
        hintedIndex.intValue = hintedIndexState.value
        delay(3500)
    }
    showHintAnimation.value = false
    gameViewModel.hintShown.value = false
    gameViewModel.hintIndex.value = -1
    if (showGuide.value && guideStep.intValue == 2) {
        guideStep.intValue = 3
    }
}
