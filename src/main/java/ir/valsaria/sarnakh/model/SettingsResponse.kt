/*
 * Holds the settings payload that Gson parses, with ads, updates, coin packages and levels as
 * lists.
 */
package ir.valsaria.sarnakh.model

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    val ads: List<Ad>,

    val updates: List<AppUpdate>,

    @SerializedName("coin_packages")
    val coinPackages: List<CoinPackage>,

    val levels: List<Level>
)
