package ir.valsaria.sarnakh.viewModel

import api.ApiClient

/**
 * The app update that the game server's settings name for the app's market, as the splash screen
 * reads it: its version ("version_name") and where to get it ("download_link"). Null when the
 * server names none; a failed call throws to the caller.
 */
suspend fun AppViewModel.version(): Map<String, String>? =
    ApiClient.apiService().getSettings("myket", null).body()?.updates?.firstOrNull()
        ?.let { mapOf("version_name" to it.version_code.orEmpty(), "download_link" to it.link) }
