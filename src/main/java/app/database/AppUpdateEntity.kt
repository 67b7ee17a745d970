package app.database

/**
 * version_code is the only nullable field; the rest are required.
 */
data class AppUpdateEntity(
    val id: Int,
    val status: String,
    val market: String,
    val link: String,
    val version_code: String?
)
