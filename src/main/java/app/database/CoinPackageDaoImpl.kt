/*
 * Serves the coin_packages table through Room: insertAll hands the list to write case 2 and
 * deleteAll runs query case 3 in a write transaction, while getAll wraps query case 4 in a Flow
 * that reruns when coin_packages changes.
 */
package app.database

import ir.valsaria.sarnakh.database.AppDatabase_Impl
import ir.valsaria.sarnakh.database.CoinPackageDao
import kotlinx.coroutines.flow.Flow

class CoinPackageDaoImpl(@JvmField val database: AppDatabase_Impl) : CoinPackageDao {
    @JvmField
    val adapter = TableInsertAdapter(2)

    override suspend fun insertAll(packages: List<CoinPackageEntity>) {
        val action = DaoWriteAction(this, 2, packages)
        androidx.room.util.performSuspending(database, false, true, action)
    }

    override suspend fun deleteAll() {
        val action = DaoQueryAction(3)
        androidx.room.util.performSuspending(database, false, true, action)
    }

    override fun getAll(): Flow<List<CoinPackageEntity>> {
        val tables = arrayOf("coin_packages")
        val action = DaoQueryAction(4)
        return androidx.room.coroutines.createFlow(database, false, tables, action) as Flow<List<CoinPackageEntity>>
    }
}
