package ir.valsaria.sarnakh.screens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

/** The size of a blank's stone and the offset of the pin drawn on a filled blank (BlankSpaceGrid). */
data class BlankStoneSpec(val size: Dp, val pinOffset: DpOffset)
