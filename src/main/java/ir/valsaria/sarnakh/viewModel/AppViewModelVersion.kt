package ir.valsaria.sarnakh.viewModel

import api.ApiClient
import app.database.AdEntity

/**
 * The app update that the game server's settings name for the app's market, as the splash screen
 * reads it: its version ("version_name") and where to get it ("download_link"). Null when the
 * server names none; a failed call throws to the caller. The settings' ads are stored on the way,
 * for the home screen.
 */
suspend fun AppViewModel.version(): Map<String, String>? =
    ApiClient.apiService().getSettings("myket", null).body()
        ?.also { settings -> insertAds(settings.ads.map { AdEntity(it.id, it.image_url, it.type, it.link, it.status) }) }
        ?.updates?.firstOrNull()
        ?.let { mapOf("version_name" to it.version_code.orEmpty(), "download_link" to it.link) }
