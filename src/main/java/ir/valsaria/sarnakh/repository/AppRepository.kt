/*
 * Wraps four DAOs behind suspend methods that insert and clear ads, app updates, coin packages and
 * transactions. Each insert hands its list or item to one DAO, and deleteAllData clears the tables
 * one after another.
 */
package ir.valsaria.sarnakh.repository

import app.database.AdEntity
import app.database.AppUpdateEntity
import app.database.CoinPackageEntity
import ir.valsaria.sarnakh.database.AdDao
import ir.valsaria.sarnakh.database.AppUpdateDao
import ir.valsaria.sarnakh.database.CoinPackageDao
import ir.valsaria.sarnakh.database.TransactionDao
import ir.valsaria.sarnakh.model.UserTransaction

class AppRepository(
    val adDao: AdDao, val appUpdateDao: AppUpdateDao,
    val coinPackageDao: CoinPackageDao, val transactionDao: TransactionDao
) {
    // --- Ad Methods ---
    suspend fun insertAds(ads: List<AdEntity>) {
        try {
            adDao.insertAll(ads)
        } catch (e: Exception) {
            e.message
            // Rethrows the same exception, so a failed ad insert reaches the caller and the later
            // steps do not run.
            throw e
        }

        try {
            ads.toString()
        } catch (e: Exception) {
            e.message
            throw e
        }
    }

    suspend fun insertAppUpdates(appUpdates: List<AppUpdateEntity>) = appUpdateDao.insertAll(appUpdates)

    suspend fun insertCoinPackages(coinPackages: List<CoinPackageEntity>) = coinPackageDao.insertAll(coinPackages)

    suspend fun insertTransaction(transaction: UserTransaction) = transactionDao.insert(transaction)

    suspend fun deleteAllAds() {
        adDao.deleteAll()
    }

    /**
     * Runs in sequence; if one deleteAll throws, this call does not clear the tables after it.
     */
    suspend fun deleteAllData() {
        deleteAllAds()
        appUpdateDao.deleteAll()
        coinPackageDao.deleteAll()
        transactionDao.deleteAll()
    }
}
