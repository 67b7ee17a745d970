package app.database

/**
 * Every field is non-null, which is why reading a NULL column from ads throws.
 */
data class AdEntity(
    val id: Int,
    val image_url: String,
    val type: String,
    val link: String,
    val status: String
)
