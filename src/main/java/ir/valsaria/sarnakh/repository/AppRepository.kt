package ir.valsaria.sarnakh.repository

import ir.valsaria.sarnakh.database.AdDao
import ir.valsaria.sarnakh.database.AppUpdateDao
import ir.valsaria.sarnakh.database.CoinPackageDao
import ir.valsaria.sarnakh.database.TransactionDao

class AppRepository(
    private val adDao: AdDao, private val appUpdateDao: AppUpdateDao,
    private val coinPackageDao: CoinPackageDao, private val transactionDao: TransactionDao
) {
    // --- Ad Methods ---
    suspend fun insertAds(ads: List<AdResponse>) {
        // Any failure from insertAll is rethrown unchanged, so callers see the original exception
        // and the method stops before the second block.
        try {
            adDao.insertAll(ads)
        } catch (e: Exception) {
            e.message
            throw e
        }

        try {
            ads.toString()
        } catch (e: Exception) {
            e.message
            throw e
        }
    }

    suspend fun deleteAllAds() {
        coinPackageDao.deleteAll()
        appUpdateDao.deleteAll()
        adDao.deleteAll()
    }

    /**
     * Clears every table held by the four DAOs, ending with transactions.
     */
    suspend fun deleteAllData() {
        deleteAllAds()
        appUpdateDao.deleteAll()
        coinPackageDao.deleteAll()
        transactionDao.deleteAll()
    }
}
