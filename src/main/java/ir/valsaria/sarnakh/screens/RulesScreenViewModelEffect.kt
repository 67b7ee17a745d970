/*
 * Applies one fixed set of three values to the given TintViewModel through configure.
 */
package ir.valsaria.sarnakh.screens

import ir.valsaria.sarnakh.viewModel.TintViewModel

suspend fun rulesScreenViewModelEffect(viewModel: TintViewModel) {
    viewModel.configure(0.315f, 0.5f, 3.6f)
}
