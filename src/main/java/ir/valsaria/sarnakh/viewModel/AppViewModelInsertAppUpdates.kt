/*
 * Suspending extension passing app-update entities straight to the DAO's insertAll.
 */
package ir.valsaria.sarnakh.viewModel

import app.database.AppUpdateEntity

suspend fun AppViewModel.insertAppUpdates(updates: List<AppUpdateEntity>) {
    repository.appUpdateDao.insertAll(updates)
}
