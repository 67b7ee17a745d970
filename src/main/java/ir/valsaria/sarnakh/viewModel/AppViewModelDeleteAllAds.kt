/*
 * Suspending extension that hands ad removal to the repository's deleteAllAds, so it must be
 * called from a coroutine.
 */
package ir.valsaria.sarnakh.viewModel

suspend fun AppViewModel.deleteAllAds() {
    repository.deleteAllAds()
}
