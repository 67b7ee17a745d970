/*
 * Wraps a string callback so each input is cut down to its digits and then to a length set by
 * variant.
 */
package ir.valsaria.sarnakh.components

// Keeps only the digits of the input before passing it on to the callback.
class DigitsFilterAction(
    val callback: (String) -> Unit,
    val variant: Int
) : (String) -> Unit {
    override fun invoke(input: String) {
        when (variant) {
            0 -> {
                val digits = StringBuilder()
                for (c in input) {
                    if (Character.isDigit(c)) {
                        digits.append(c)
                    }
                }
                // Variant 0 keeps up to 11, so "0912-345-678-90" becomes "09123456789";
                // Character.isDigit also accepts non-ASCII digits.
                val limitedDigits = digits.toString().take(11)
                callback(limitedDigits)
            }
            else -> {
                val digits = StringBuilder()
                for (c in input) {
                    if (Character.isDigit(c)) {
                        digits.append(c)
                    }
                }
                // Other variants keep up to 4; digit-free input arrives as an empty string.
                val limitedDigits = digits.toString().take(4)
                callback(limitedDigits)
            }
        }
    }
}
