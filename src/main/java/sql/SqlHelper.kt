package sql

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** The minified name of androidx.sqlite's execSQL, which the schema delegate calls. */
object SqlHelper {
    @JvmStatic
    fun execSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
