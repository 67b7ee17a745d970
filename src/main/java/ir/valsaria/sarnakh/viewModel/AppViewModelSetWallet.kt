package ir.valsaria.sarnakh.viewModel

import ir.valsaria.sarnakh.utility.currentBalance

/** The home screen's wallet: the balance it loaded. */
fun AppViewModel.setWallet(balance: Int) {
    // This replaces the balance for every reader of currentBalance; it never adds to it.
    currentBalance.value = balance
}
