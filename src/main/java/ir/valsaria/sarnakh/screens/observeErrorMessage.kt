/*
 * Reads the error message into a local value only when it is non-null.
 */
package ir.valsaria.sarnakh.screens

private fun observeErrorMessage(errorMessage: androidx.compose.runtime.State<String?>) {
    if (errorMessage.value != null) {
        val message = errorMessage.value
    }
}
