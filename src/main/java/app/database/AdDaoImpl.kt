/*
 * Serves the ads table through Room: inserts and deletes run as suspending calls in a write
 * transaction, and getAll gives a Flow that reruns the select when the ads table changes.
 */
package app.database

import ir.valsaria.sarnakh.database.AdDao
import ir.valsaria.sarnakh.database.AppDatabase_Impl
import kotlinx.coroutines.flow.Flow

class AdDaoImpl(@JvmField val database: AppDatabase_Impl) : AdDao {
    @JvmField
    val adapter = TableInsertAdapter(0)

    override suspend fun insertAll(ads: List<AdEntity>) {
        // Write case 0 casts this back to AdDaoImpl to reach adapter.
        val action = DaoWriteAction(this, 0, ads)
        androidx.room.util.performSuspending(database, false, true, action)
    }

    override suspend fun deleteAll() {
        val action = DaoQueryAction(1)
        androidx.room.util.performSuspending(database, false, true, action)
    }

    override fun getAll(): Flow<List<AdEntity>> {
        val tables = arrayOf("ads")
        val action = DaoQueryAction(0)
        return androidx.room.coroutines.createFlow(database, false, tables, action) as Flow<List<AdEntity>>
    }
}
