package ir.valsaria.sarnakh.screens

/**
 * Plain display row built from a coin package, carrying the drawable chosen for its count.
 */
data class ShopItemData(
    val count: Int,
    val price: Int,
    val drawable: Int,
    val name: String
)
