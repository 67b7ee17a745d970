/*
 * Holds optional message, error and reason strings, each null by default.
 */
package ir.valsaria.sarnakh.model

data class OtpResponse(
    val message: String? = null,
    val error: String? = null,
    val reason: String? = null
)
