/*
 * Plays the wrong sound through the callback while the no-coin dialog is shown.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.R

private fun playNoCoinSound(
    playSound: (Int) -> Unit,
    showNoCoinDialog: MutableState<Boolean>
) {
    if (showNoCoinDialog.value) {
        playSound(R.raw.wrong)
    }
}
