/*
 * A function object that writes each received string into state; both variant branches store the
 * value unchanged.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.runtime.MutableState

class TextStateSetter(
    val state: MutableState<String>,
    val variant: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (variant) {
            0    -> state.value = value
            else -> state.value = value
        }
    }
}
