package ir.valsaria.sarnakh.utility

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The wallet: the coin balance the home screen loaded (AppViewModel.setWallet). */
val currentBalance: MutableState<Int> = mutableStateOf(0)
