package ir.valsaria.sarnakh.screens

import androidx.compose.ui.unit.Dp

/** The size of a letter stone (LetterRow's and LetterRowContent's stone images). */
data class StoneSize(val size: Dp)
