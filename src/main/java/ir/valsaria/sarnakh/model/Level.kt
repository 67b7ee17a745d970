/*
 * Holds one level's id, text, image and status as values.
 */
package ir.valsaria.sarnakh.model

data class Level(
    val id: Int,
    val text: String,
    val image: String,
    val status: String
)
