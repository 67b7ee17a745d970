/*
 * Opens the app's Room database under its file name before each test and wraps its DAOs in
 * AppRepository. Every table is filled through repository calls plus one direct DAO insert. Rows
 * are read back both as entities and as raw SQL columns. The tests check round trips, ordering and
 * replacement in the transaction ledger, and which tables each delete method empties.
 */
package ir.valsaria.sarnakh.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.AdEntity
import app.database.AppUpdateEntity
import app.database.CoinPackageEntity
import ir.valsaria.sarnakh.model.UserTransaction
import ir.valsaria.sarnakh.repository.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase
    private lateinit var repository: AppRepository

    private val ad = AdEntity(7, "https://example.org/ad.png", "banner", "https://example.org", "active")
    private val update = AppUpdateEntity(3, "active", "myket", "https://example.org/app", null)
    private val coinPackage = CoinPackageEntity(2, "active", "all", 50000, 1000, "coin_1000")
    /**
     * Builds a ledger row whose text columns derive from its id, so two calls with the same
     * arguments give equal objects for assertEquals.
     */
    private fun row(id: String, time: Long) = UserTransaction(id, time, "data-$id", "nonce-$id", "sig-$id", "prev-$id")

    @Before
    fun open() {
        // A file database under the app's own name, not an in-memory one, closed after each test.
        db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "app-db").build()
        repository = AppRepository(db.getAdDao(), db.getAppUpdateDao(), db.getCoinPackageDao(), db.getTransactionDao())
    }

    @After
    fun close() = db.close()

    /** Blocking reads refuse the main thread, as the app's do. */
    private fun rows(table: String): List<List<String?>> = runBlocking(Dispatchers.IO) {
        // Every column is read as a string, so numbers come back as text and SQL NULL as null, in
        // table column order.
        db.query("SELECT * FROM $table", null).use { c ->
            generateSequence { if (c.moveToNext()) List(c.columnCount) { if (c.isNull(it)) null else c.getString(it) } else null }.toList()
        }
    }

    /**
     * Leaves one row each in ads, app_updates and coin_packages, and three in user_transactions,
     * inserted out of time order: b, then c and a.
     */
    private fun fill() = runBlocking {
        repository.insertAds(listOf(ad))
        repository.insertAppUpdates(listOf(update))
        repository.insertCoinPackages(listOf(coinPackage))
        repository.insertTransaction(row("b", 20))
        repository.transactionDao.insertAll(listOf(row("c", 30), row("a", 10)))
    }

    @Test
    fun everyTableStoresAndReadsBackItsRows() = runBlocking {
        fill()
        assertEquals(listOf(ad), repository.adDao.getAll().first())
        assertEquals(listOf(coinPackage), repository.coinPackageDao.getAll().first())
        // Checked through SQL, so the id comes back as the text "3" and the last column as null.
        assertEquals(listOf(listOf("3", "active", "myket", "https://example.org/app", null)), rows("app_updates"))
        // The ledger reads back oldest first, every column in place.
        assertEquals(listOf(row("a", 10), row("b", 20), row("c", 30)), repository.transactionDao.getAll().first())
        // A row with a stored id replaces it.
        repository.insertTransaction(row("b", 40))
        // With b moved to time 40, the expected order a, c, b holds only if observeTransactions
        // sorts by time rather than by id or insertion.
        assertEquals(listOf("a", "c", "b"), repository.transactionDao.observeTransactions().first().map { it.id })
    }

    @Test
    fun deleteMethodsClearTheirTables() {
        fill()
        // deleteAllAds clears the ads only.
        runBlocking { repository.deleteAllAds() }
        // Counts in the order ads, coin_packages, app_updates, user_transactions; only the ads
        // table drops to zero.
        assertEquals(listOf(0, 1, 1, 3), listOf("ads", "coin_packages", "app_updates", "user_transactions").map { rows(it).size })
        fill()
        runBlocking { repository.deleteAllData() }
        assertEquals(listOf(0, 0, 0, 0), listOf("ads", "coin_packages", "app_updates", "user_transactions").map { rows(it).size })
        // The ledger's blocking clear runs off the main thread.
        fill()
        runBlocking { withContext(Dispatchers.IO) { repository.transactionDao.clear() } }
        assertEquals(0, rows("user_transactions").size)
    }
}
