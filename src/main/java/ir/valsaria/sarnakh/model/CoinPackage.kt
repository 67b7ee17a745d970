/*
 * Describes a coin package for sale: market, price, coin count, name and status.
 */
package ir.valsaria.sarnakh.model

data class CoinPackage(
    val id: Int,
    val status: String,
    val market: String,
    val price: Int,
    val coins: Int,
    val name: String
)
