/*
 * Checks a coin package purchase and the shop step that credits it. Each test that uses buy
 * launches MainActivity, sets its billing helper up, starts a coin_1000 purchase, and then runs
 * its assertions on the activity's thread. Those assertions read the ready and failed flags in
 * AppFlags and run ShopScreen_7_1. They then read the ledger's balance and the two states the step
 * writes. The verified-purchase test skips the purchase flow and calls PurchaseFinishedListener
 * directly.
 */
package ir.valsaria.sarnakh.screens

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ActivityScenario
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.security.TransactionManager
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Purchase
import ir.valsaria.sarnakh.utility.AppFlags
import java.security.KeyPair
import java.security.KeyPairGenerator
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.market.MarketStandIn
import stubs.server.GameServer

/** A coin package bought through the app's billing helper from the market stand-in, then checked by the game server. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /**
     * JUnit makes a new test instance for each test, so these start at 0 and false every time; the
     * third test expects the step to set them to 1000 and true.
     */
    private val coinsShown = mutableStateOf(0)
    private val resultShown = mutableStateOf(false)

    @Before
    fun setUp() {
        // GameServer is started and the market object installed before every test, so each test
        // here runs with the market present.
        GameServer.start()
        MarketStandIn.install()
        // These flags are reset so no test starts with a ready or failed state left by another.
        AppFlags.ready.value = false
        AppFlags.failed.value = false
    }

    /**
     * A fresh 2048-bit RSA pair that has nothing to do with the app's key, so anything signed with
     * its private key cannot verify against the app's key.
     */
    private fun keyPair(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /** Sets the app's billing helper up with its own key, buys coin_1000, then runs [check]. */
    private fun buy(check: suspend (MainActivity, TransactionManager) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                activity.adLoader.startSetup(SetupFinishedListener())
                // Runs whatever startSetup posted to the main looper, so setup has finished before
                // the purchase flow is launched.
                shadowOf(Looper.getMainLooper()).idle()
                activity.adLoader.launchPurchaseFlow(activity, "coin_1000", "coin_1000")
                // runBlocking keeps the activity callback open until the suspend check ends, so
                // its assertion failures come out of the test and the scenario closes only
                // afterwards.
                runBlocking { check(activity, activity.transactionManager) }
            }
        }
    }

    /** The shop's pending-purchase step, as the app runs it. */
    private suspend fun shopCheck(activity: MainActivity, ledger: TransactionManager) = coroutineScope {
        // coroutineScope returns only when every coroutine the step launched on this scope has
        // finished, so the assertions after shopCheck see all of its effects.
        ShopScreen_7_1(this, ledger, activity, coinsShown, resultShown)
    }

    @Test
    fun anUnpaidPurchaseCreditsNothing() = buy { activity, ledger ->
        assertTrue(AppFlags.failed.value)
        // Without answerPaid, the market's answer leaves the purchase failed and never ready.
        assertFalse(AppFlags.ready.value)
        shopCheck(activity, ledger)
        // With ready false, the step shows no result and credits nothing.
        assertFalse(resultShown.value)
        assertEquals(0, ledger.getCoinBalance())
    }

    @Test
    fun aPaidPurchaseWhoseSignatureDoesNotVerifyWithTheAppsKeyIsRefused() {
        // The market reports the purchase as paid but signs it with a foreign key, so the app's
        // check must fail.
        MarketStandIn.answerPaid(keyPair().private)
        buy { activity, ledger ->
            assertTrue(AppFlags.failed.value)
            assertFalse(AppFlags.ready.value)
            shopCheck(activity, ledger)
            assertEquals(0, ledger.getCoinBalance())
        }
    }

    /** Behind the signature check: the app's listener gets a verified purchase of a token the market issued as paid. */
    @Test
    fun aVerifiedPurchaseCreditsItsPackageOnce() {
        // The server will accept token-1 as a paid coin_1000 purchase, but only once.
        GameServer.registerPaidPurchase("token-1", "coin_1000")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val ledger = activity.transactionManager
                // Response code 0 with a purchase is expected to set ready, which the next
                // assertion checks.
                PurchaseFinishedListener().onIabPurchaseFinished(IabResult(0, "OK"), Purchase("coin_1000", "token-1"))
                runBlocking {
                    assertTrue(AppFlags.ready.value)
                    shopCheck(activity, ledger)
                    assertTrue(resultShown.value)
                    assertTrue(AppFlags.purchaseSuccess.value)
                    assertEquals(1000, coinsShown.value)
                    assertEquals(1000, ledger.getCoinBalance())

                    // The step runs once per purchase, and the server checks a token once
                    shopCheck(activity, ledger)
                    // Ready is forced back on so the step runs again with the same token; the
                    // server refuses it, purchaseSuccess ends false and the balance stays at 1000.
                    AppFlags.ready.value = true
                    shopCheck(activity, ledger)
                    assertFalse(AppFlags.purchaseSuccess.value)
                    assertEquals(1000, ledger.getCoinBalance())
                }
            }
        }
    }
}
