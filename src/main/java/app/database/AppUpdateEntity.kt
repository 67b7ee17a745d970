/*
 * Values stored by AppUpdateDaoImpl; only version_code may be null.
 */
package app.database

data class AppUpdateEntity(
    @JvmField
    val id: Int,
    @JvmField
    val status: String,
    @JvmField
    val market: String,
    @JvmField
    val link: String,
    @JvmField
    val version_code: String?
)
