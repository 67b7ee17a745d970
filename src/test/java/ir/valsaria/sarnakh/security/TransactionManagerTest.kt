/*
 * Drives the coin ledger through the TransactionManager that MainActivity holds, with the activity
 * launched by ActivityScenario. The balance follows the rows in the transaction table: the last
 * test inserts rows through the DAO and watches the balance move with them. Amounts traced here
 * are a welcome grant of 500, a level score adding 100, a hint taking 100 and a verified payment
 * adding 1000.
 */
package ir.valsaria.sarnakh.security

import androidx.test.core.app.ActivityScenario
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.model.Payment2Response
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransactionManagerTest {
    /** Runs [block] on the activity's own TransactionManager, as the screens reach it. */
    private fun withLedger(block: suspend (MainActivity, TransactionManager) -> Unit) {
        // launch brings the activity to resumed; onActivity runs the block on the main thread, and
        // runBlocking holds that thread until the suspend block ends.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity -> runBlocking { block(activity, activity.transactionManager) } }
        }
    }

    @Test
    fun theWelcomeGiftALevelAHintAndAPurchaseMoveTheBalance() = withLedger { activity, ledger ->
        assertEquals(0, ledger.getCoinBalance())
        // The welcome grant succeeds once; a second call returns false and adds nothing, leaving
        // 500.
        assertTrue(ledger.initializeCoins())
        assertFalse(ledger.initializeCoins())
        assertEquals(500, ledger.getCoinBalance())

        // A score of 100 for level 1 is credited: 500 + 100 = 600. The hint then takes 100, back
        // to 500.
        ledger.saveScore(1, 100)
        assertEquals(600, ledger.getCoinBalance())
        assertTrue(ledger.subtractCoins())
        assertEquals(500, ledger.getCoinBalance())

        // A verified payment of 1000 lifts 500 to 1500.
        assertTrue(ledger.verifyAndCredit(Payment2Response("success", 1000, 7, 0, "signed"), activity))
        assertEquals(1500, ledger.getCoinBalance())
    }

    @Test
    fun aHintWithTooFewCoinsIsRefused() = withLedger { _, ledger ->
        ledger.addTransaction("test", 99)
        // 99 coins is one short of the 100 a hint costs, so it is refused and nothing is taken.
        assertFalse(ledger.subtractCoins())
        assertEquals(99, ledger.getCoinBalance())
    }

    @Test
    fun aRowWhoseSignatureOrChainDoesNotMatchCountsNothing() = withLedger { activity, ledger ->
        ledger.grantInitialCoins()
        ledger.saveScore(1, 100)
        // The same DAO the ledger reads, reached through the activity's view model.
        val dao = activity.appViewModel.repository.transactionDao
        // The latest row is the score credit of 100.
        val row = dao.getLatest()!!

        // Each copy keeps row's id; while one is stored the balance reads 500, not 600, so neither
        // the copy nor the genuine credit counts.
        dao.insert(row.copy(signature = ledger.computeHmac("forged")))
        assertEquals(500, ledger.getCoinBalance())
        // Signed over its fields, but chained to no row
        dao.insert(row.copy(hashPrev = "x", signature = ledger.computeHmac("${row.id}|${row.timestamp}|${row.encryptedData}|${row.nonce}|x")))
        assertEquals(500, ledger.getCoinBalance())
        // Putting the genuine row back restores its 100: 600.
        dao.insert(row)
        assertEquals(600, ledger.getCoinBalance())
    }
}
