package androidx.room.util

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/** The minified name of Room's DBUtil helpers that the database code calls. */
object b_2 {
    /** Room's performSuspending: runs [block] on a connection of [db]. */
    suspend fun d(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> Any?): Any? =
        performSuspending(db, isReadOnly, inTransaction, block)

    /** Room's dropFtsSyncTriggers, run before a migration. */
    @JvmStatic
    fun a(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)
}
