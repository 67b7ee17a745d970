/*
 * Writes through Room: insertAll passes the list to write case 1 and deleteAll runs query case 2
 * on app_updates, each as a suspending call in a write transaction.
 */
package app.database

import ir.valsaria.sarnakh.database.AppDatabase_Impl
import ir.valsaria.sarnakh.database.AppUpdateDao

class AppUpdateDaoImpl(@JvmField val database: AppDatabase_Impl) : AppUpdateDao {
    @JvmField
    val adapter = TableInsertAdapter(1)

    override suspend fun insertAll(updates: List<AppUpdateEntity>) {
        val action = DaoWriteAction(this, 1, updates)
        androidx.room.util.performSuspending(database, false, true, action)
    }

    override suspend fun deleteAll() {
        val action = DaoQueryAction(2)
        androidx.room.util.performSuspending(database, false, true, action)
    }
}
