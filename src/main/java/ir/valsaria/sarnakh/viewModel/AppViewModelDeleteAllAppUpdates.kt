/*
 * Suspending extension forwarding to the app-update DAO's deleteAll; callers need a coroutine.
 */
package ir.valsaria.sarnakh.viewModel

suspend fun AppViewModel.deleteAllAppUpdates() {
    repository.appUpdateDao.deleteAll()
}
