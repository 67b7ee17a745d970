/*
 * Holds an optional token and an optional error, both null by default.
 */
package ir.valsaria.sarnakh.model

data class OtpVerifyResponse(
    val token: String? = null,
    val error: String? = null
)
