package ir.valsaria.sarnakh.screens

import app.database.CoinPackageEntity
import ir.valsaria.sarnakh.R

/**
 * Plain display row built from a coin package, carrying the drawable chosen for its count.
 */
data class ShopItemData(
    val count: Int,
    val price: Int,
    val drawable: Int,
    val name: String
)

/** The coin picture for the package's size, as the shop's rows show it. */
val CoinPackageEntity.icon: Int
    get() = when (coins) {
        5000 -> R.drawable.dinar_1
        15000 -> R.drawable.dinar_2
        40000 -> R.drawable.dinar_3
        100000 -> R.drawable.dinar_4
        else -> R.drawable.dinar_0
    }
