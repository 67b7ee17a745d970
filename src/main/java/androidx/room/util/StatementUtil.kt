package androidx.room.util

import androidx.sqlite.SQLiteStatement

/** Room's statement helpers that the DAO queries call. */
object StatementUtil {
    /** Room's getColumnIndexOrThrow. */
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(stmt, name)
}
