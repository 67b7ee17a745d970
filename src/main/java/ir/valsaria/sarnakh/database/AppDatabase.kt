package ir.valsaria.sarnakh.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ir.valsaria.sarnakh.model.Ad
import ir.valsaria.sarnakh.model.AppUpdate
import ir.valsaria.sarnakh.model.CoinPackage
import ir.valsaria.sarnakh.model.UserTransaction

/**
 * Version 9 with no exported schema; any entity change needs a version bump and a migration or the
 * database open fails.
 */
@Database(
    entities = [Ad::class, AppUpdate::class, CoinPackage::class, UserTransaction::class],
    version = 9,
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
