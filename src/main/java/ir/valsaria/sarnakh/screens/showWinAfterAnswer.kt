/*
 * Once stars are earned, shows the answer dialog for three seconds, then swaps in the win dialog.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun showWinAfterAnswer(
    starsEarned: androidx.compose.runtime.State<Int>,
    showAnswerDialog: MutableState<Boolean>,
    showWinDialog: MutableState<Boolean>,
    currentLevel: MutableIntState
) {
    // Both dialogs must be closed, so a repeat call cannot restart the sequence.
    if (starsEarned.value > 0 && !showAnswerDialog.value && !showWinDialog.value) {
        showAnswerDialog.value = true
        delay(3000)
        showAnswerDialog.value = false
        showWinDialog.value = true
    }
}
