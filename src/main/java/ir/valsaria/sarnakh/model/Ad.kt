/*
 * Holds one advertisement record: image address, type, target link and status.
 */
package ir.valsaria.sarnakh.model

data class Ad(
    val id: Int,
    val image_url: String,
    val type: String,
    val link: String,
    val status: String
)
