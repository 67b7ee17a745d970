package ir.valsaria.sarnakh.utility

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The shop's progress overlay. */
val showProgress: MutableState<Boolean> = mutableStateOf(false)
