/*
 * Suspending extension passing coin-package entities straight to the DAO's insertAll.
 */
package ir.valsaria.sarnakh.viewModel

import app.database.CoinPackageEntity

suspend fun AppViewModel.insertCoinPackages(coinPackages: List<CoinPackageEntity>) {
    repository.coinPackageDao.insertAll(coinPackages)
}
