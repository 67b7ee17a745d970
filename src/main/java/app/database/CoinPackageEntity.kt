package app.database

/**
 * Plain holder for one coin package row; no field is checked here.
 */
data class CoinPackageEntity(
    val id: Int,
    val status: String,
    val market: String,
    val price: Int,
    val coins: Int,
    val name: String
)
