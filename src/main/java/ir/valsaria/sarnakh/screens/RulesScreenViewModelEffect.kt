package ir.valsaria.sarnakh.screens

import ir.valsaria.sarnakh.viewModel.AppViewModel2

/**
 * Every call passes the same three fixed values to configure.
 */
suspend fun rulesScreenViewModelEffect(viewModel: AppViewModel2) {
    viewModel.configure(0.315f, 0.5f, 3.6f)
}
