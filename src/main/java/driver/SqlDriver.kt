package driver

/** androidx.sqlite's driver under the name e.kt's case 0 (an in-memory connection) uses. */
typealias SqlDriver = androidx.sqlite.SQLiteDriver
