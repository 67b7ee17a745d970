/*
 * Suspending extension forwarding to the coin-package DAO's deleteAll from a coroutine.
 */
package ir.valsaria.sarnakh.viewModel

suspend fun AppViewModel.deleteAllCoinPackages() {
    repository.coinPackageDao.deleteAll()
}
