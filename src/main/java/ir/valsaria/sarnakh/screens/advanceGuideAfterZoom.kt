/*
 * Closes the guide and resets it to step 1 once the zoom dialog opens while the guide is on step
 * 3.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private fun advanceGuideAfterZoom(
    showGuide: MutableState<Boolean>,
    guideStep: MutableIntState,
    showZoomDialog: MutableState<Boolean>
) {
    if (showGuide.value && guideStep.intValue == 3 && showZoomDialog.value) {
        showGuide.value = false
        guideStep.intValue = 1
    }
}
