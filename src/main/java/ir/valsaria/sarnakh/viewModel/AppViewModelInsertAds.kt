/*
 * Suspending extension passing the given ad entity list unchanged to the repository's insertAds.
 */
package ir.valsaria.sarnakh.viewModel

import app.database.AdEntity

suspend fun AppViewModel.insertAds(ads: List<AdEntity>) {
    repository.insertAds(ads)
}
