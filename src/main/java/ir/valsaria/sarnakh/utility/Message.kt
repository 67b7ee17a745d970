package ir.valsaria.sarnakh.utility

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The text of the shown purchase result. */
val message: MutableState<String> = mutableStateOf("")
