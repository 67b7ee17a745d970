/*
 * One ads row; imageUrl is read from the image_url column.
 */
package app.database

data class AdEntity(
    @JvmField
    val id: Int,
    @JvmField
    val imageUrl: String,
    @JvmField
    val type: String,
    @JvmField
    val link: String,
    @JvmField
    val status: String
)
