/*
 * Describes an app update offer for a market, with an optional version code.
 */
package ir.valsaria.sarnakh.model

data class AppUpdate(
    val id: Int,
    val status: String,
    val market: String,
    val link: String,
    val version_code: String?
)
