package ir.valsaria.sarnakh.jobs

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Purchase
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.dialogs.termsBox
import ir.valsaria.sarnakh.screens.PurchaseFinishedListener
import ir.valsaria.sarnakh.utility.AppFlags
import ir.valsaria.sarnakh.utility.appPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.market.MarketStandIn
import stubs.server.GameServer

/** Jobs 4, 11, 12 and 15 of the GUIDE: login, shop, the ledger's balance and logout, from the launcher activity on. */
@RunWith(RobolectricTestRunner::class)
class LoginShopJobsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Each test instance gets its own Journey, bound to this rule.
     */
    private val journey = Journey(rule)
    private val activity get() = rule.activity
    private val prefs get() = appPreferences(activity)

    /** Home schedules the reminder (WorkManager), and the shop's purchase steps set the shared flags. */
    @After
    fun resetStaticState() {
        journey.dropReminder()
        // These flags are shared objects that outlive the activity. Left set, they would leak into
        // the next test's shop.
        listOf(AppFlags.processing, AppFlags.failed, AppFlags.succeeded, AppFlags.ready, AppFlags.loading,
            AppFlags.purchaseSuccess, AppFlags.dialogVisible).forEach { it.value = false }
        listOf(AppFlags.productId, AppFlags.orderId, AppFlags.payload, AppFlags.paymentId).forEach { it.value = "" }
    }

    private fun string(id: Int) = activity.getString(id)

    /** The server stand-in (and the market's, if [market]) first, then the app to home, past the first launch. */
    private fun home(market: Boolean = false) {
        GameServer.start()
        // The market is installed before home starts, so the app sees it from launch.
        if (market) MarketStandIn.install()
        journey.notFirstLaunch()
        journey.toHome()
        journey.settle()
    }

    /** Taps the last text showing exactly [text] (a dialog drawn over another comes last), once it has come in. */
    private fun tap(text: String) {
        // The unmerged tree is used so that an exact text match finds each text node on its own.
        journey.runUntil { rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        journey.settle()
        rule.onAllNodes(hasText(text), useUnmergedTree = true).onLast().performClick()
        journey.step()
    }

    private fun ledger() = runBlocking { activity.appViewModel.repository.transactionDao.getAll().first() }

    private fun sentCode(phone: String) = GameServer.log.last { it.startsWith("SMS to $phone") }.takeLast(4)

    @Test
    fun job4LoginAsksForACodeAWrongCodeShowsTheServersErrorAndTheSentCodeStoresTheTokenAndNumber() {
        val phone = "09120000019"
        home()
        tap("منو")
        tap(string(R.string.log_in_register))
        journey.settle()
        rule.onNode(hasSetTextAction()).performTextInput(phone)
        rule.onNode(termsBox(activity), useUnmergedTree = true).performClick()
        tap(string(R.string.login_send_code))

        journey.runUntil { journey.shown(string(R.string.verify_title)) }
        journey.settle()
        val code = sentCode(phone)
        // The wrong code is one more than the sent one, modulo 10 000, so it never matches.
        rule.onNode(hasSetTextAction()).performTextInput("%04d".format((code.toInt() + 1) % 10_000))
        tap(string(R.string.confirm_code))
        journey.runUntil { journey.shown("کد واردشده نامعتبر یا منقضی شده است") }
        assertEquals(null, prefs.getString("token", null))
        // This closes the error dialog before the second try.
        tap(string(R.string.confirm_sync))

        // The field is cleared first, since text input adds to the wrong code already there.
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(code)
        tap(string(R.string.confirm_code))
        journey.runUntil { journey.shown(string(R.string.svc_success_title)) }
        assertTrue(prefs.getString("token", "")!!.startsWith("Bearer "))
        assertEquals(phone, prefs.getString("mobile_number", null))
        // Its confirmation opens the shop
        tap(string(R.string.confirm_sync))
        journey.runUntil { journey.shown("تومان") }
    }

    /** From home to the shop, its coin packages with their prices shown; a tap on the first buys it. */
    private fun shopAndTapAPackage() {
        tap("بازگشت")
        journey.runUntil { journey.shown("۲۰،۰۰۰ تومان") && journey.shown("۱۰۰،۰۰۰ سکه") }
        journey.tap("۱،۰۰۰ سکه")
    }

    @Test
    fun job11WithoutBillingATapInTheShopShowsTheWifiDialog() {
        home()
        shopAndTapAPackage()
        journey.runUntil { journey.shown(string(R.string.wifi_switch_title)) }
    }

    @Test
    fun job11AnUnpaidPurchaseThroughTheMarketCreditsNothing() {
        home(market = true)
        // Only the gift row exists before the shop opens.
        journey.runUntil { ledger().size == 1 }
        shopAndTapAPackage()
        journey.runUntil { AppFlags.failed.value }
        journey.settle()
        assertFalse(journey.shown(string(R.string.success_purchase)) || journey.shown(string(R.string.wifi_switch_title)))
        // No row was added, so the balance stays at the gift's 500.
        assertEquals(1, ledger().size)
        assertEquals(500, runBlocking { activity.transactionManager.getCoinBalance() })
    }

    @Test
    fun job12TheBalanceAfterTheGiftAPurchaseAndAHintIsTheSumOfTheLedgersSealedSignedRows() {
        home()
        tap("بازگشت")
        // Behind the market's signature check: the app's listener gets a purchase the market issued as paid
        GameServer.registerPaidPurchase("job12-token", "coin_1000")
        rule.runOnUiThread {
            // The listener is called directly on the UI thread, as the market would call it after
            // a purchase.
            PurchaseFinishedListener().onIabPurchaseFinished(IabResult(0, "OK"), Purchase("coin_1000", "job12-token"))
        }
        journey.runUntil { journey.shown(string(R.string.success_purchase)) }
        rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        tap("ورود")
        tap("1")
        // The 500 from the gift plus the 1000 bought show as 1500 on the hint button.
        journey.runUntil { journey.shown("1500") }
        // The guide of the first levels: eight pages, each ended by a tap on the half that goes on (the right one, right to left)
        repeat(8) {
            journey.settle()
            // The tap lands 10 px in from the right edge, so it stays inside the node.
            rule.onNode(hasContentDescription("Guide Page", substring = true)).performTouchInput { click(centerRight - Offset(10f, 0f)) }
        }
        // Tapping the balance spends a hint: 1500 − 100 = 1400.
        tap("1500")
        journey.runUntil { journey.shown("1400") }

        val ledger = activity.transactionManager
        val rows = ledger()
        // Each decrypted row ends in ":amount". The rows are in ledger order: gift, purchase,
        // hint.
        assertEquals(listOf(500, 1000, -100), rows.map { ledger.decryptTransaction(it)!!.substringAfterLast(':').toInt() })
        // The signature is the HMAC of the pipe-joined fields, with hashPrev included.
        assertTrue(rows.all { it.signature == ledger.computeHmac("${it.id}|${it.timestamp}|${it.encryptedData}|${it.nonce}|${it.hashPrev}") })
        assertEquals(1400, runBlocking { ledger.getCoinBalance() })
    }

    @Test
    fun job15LogoutClearsTheTokenTheNumberTheLedgerAndTheProgress() {
        // The token and number are stored before launch, so the app starts logged in.
        prefs.edit().putString("token", "Bearer job15").putString("mobile_number", "09120000015").commit()
        activity.levelManager.saveLevel(1, 3)
        home()
        journey.runUntil { ledger().size == 1 }
        val gift = ledger().single()
        // Logged in, the main menu's login row logs out
        tap("منو")
        tap(string(R.string.log_in_register))
        // Logout writes empty strings rather than removing the keys, so the null default would not
        // match here.
        journey.runUntil { prefs.getString("token", null) == "" }
        assertEquals("", prefs.getString("mobile_number", null))
        // The gift row's id must be gone from the ledger.
        assertTrue(ledger().none { it.id == gift.id })
        // The level store, as the levels screen reads it: no stars, only the first level open
        assertEquals(1, runBlocking { activity.levelManager.getMaxUnlockedLevel() })
        assertTrue(runBlocking { activity.levelManager.getAllLevelsStars() }.values.all { it == 0 })
    }
}
