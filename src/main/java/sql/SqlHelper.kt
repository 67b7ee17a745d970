package sql

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** androidx.sqlite's execSQL (SQLite.execSQL), as the schema delegate calls it. */
object SqlHelper {
    /**
     * Runs one statement and returns no rows; an SQL error throws to the caller.
     */
    @JvmStatic
    fun execSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
