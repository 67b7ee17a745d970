/*
 * Stores the submitted phone number, clears the loading flag and then shows the dialog, each
 * through state shared with the caller.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableState

class PhoneNumberSubmitHandler(
    private val phoneNumberState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val dialogVisibleState: MutableState<Boolean>
): (String) -> Unit {
    override fun invoke(enteredPhoneNumber: String) {
        phoneNumberState.value = enteredPhoneNumber
        loadingState.value = false
        dialogVisibleState.value = true
    }
}
