package ir.valsaria.sarnakh.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.database.AdEntity
import app.database.AppUpdateEntity
import app.database.CoinPackageEntity
import ir.valsaria.sarnakh.model.UserTransaction

/**
 * Version 1 (SchemaOpenDelegate's) with no exported schema; any entity change needs a version bump
 * and a migration or the database open fails.
 */
@Database(
    entities = [AdEntity::class, AppUpdateEntity::class, CoinPackageEntity::class, UserTransaction::class],
    version = 1,
    exportSchema = false
)
@TypeConverters
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates each DAO implementation from these abstract getters.
     */
    abstract fun getAdDao(): AdDao
    abstract fun getAppUpdateDao(): AppUpdateDao
    abstract fun getCoinPackageDao(): CoinPackageDao
    abstract fun getTransactionDao(): TransactionDao
}
