package androidx.room.coroutines

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/** The minified name of Room's createFlow, as the DAOs call it: outside a transaction. */
object j_2 {
    @Suppress("UNCHECKED_CAST")
    fun <T> a(db: RoomDatabase, tableNames: Array<String>, block: (SQLiteConnection) -> Any?): Flow<T> =
        createFlow(db, false, tableNames, block) as Flow<T>
}
