/*
 * Represents one letter choice, with an id and whether it is selected.
 */
package ir.valsaria.sarnakh.model

data class LetterItem(
    val char: Char,
    val id: Int,
    val isSelected: Boolean
)
