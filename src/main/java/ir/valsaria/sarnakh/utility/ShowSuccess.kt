package ir.valsaria.sarnakh.utility

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The shop's purchase result dialog. */
val showSuccess: MutableState<Boolean> = mutableStateOf(false)
