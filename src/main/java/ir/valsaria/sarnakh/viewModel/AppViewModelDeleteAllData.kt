/*
 * Suspending extension delegating the whole removal to the repository's deleteAllData.
 */
package ir.valsaria.sarnakh.viewModel

suspend fun AppViewModel.deleteAllData() {
    repository.deleteAllData()
}
