/*
 * Plays the dialog-open sound through the callback only while the answer dialog is shown.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.R

private fun playAnswerDialogSound(
    playSound: (Int) -> Unit,
    showAnswerDialog: MutableState<Boolean>
) {
    if (showAnswerDialog.value) {
        playSound(R.raw.dialog_open)
    }
}
