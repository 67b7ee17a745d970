package ir.valsaria.sarnakh.utility

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Whether the shown purchase result is a success. */
val flagEnabled: MutableState<Boolean> = mutableStateOf(false)
