package androidx.room.util

import androidx.sqlite.SQLiteStatement

/** The minified name of Room's statement helpers that the DAO queries call. */
object e {
    /** Room's getColumnIndexOrThrow. */
    fun c(stmt: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(stmt, name)
}
