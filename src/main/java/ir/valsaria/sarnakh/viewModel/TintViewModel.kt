package ir.valsaria.sarnakh.viewModel

import androidx.compose.runtime.State

/** What the background panel's tint layer reads: the warm, orange and yellow washes, each 0 to 1. */
interface TintViewModel {
    val tint: State<Triple<Float, Float, Float>>
}
