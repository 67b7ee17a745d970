/*
 * Holds one coin package as an immutable value whose equality covers all six fields.
 */
package app.database

data class CoinPackageEntity(
    @JvmField
    val id: Int,
    @JvmField
    val status: String,
    @JvmField
    val market: String,
    @JvmField
    val price: Int,
    @JvmField
    val coins: Int,
    @JvmField
    val name: String
)
