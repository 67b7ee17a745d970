/*
 * Runs the splash and shop screens in MainActivity against GameServer and MarketStandIn.
 * showSplash composes a two-route graph and returns a getter for its controller. The tests read
 * where the splash went, or what it asked the activity to start, after the server's version check.
 * showShop stores one coin package and composes the shop over it. The shop tests then tap that
 * package, or call the purchase listener directly, and compare the dialogs with the ledger's
 * balance.
 */
package ir.valsaria.sarnakh.screens

import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.database.CoinPackageEntity
import ir.myket.billingclient.util.IabResult
import ir.myket.billingclient.util.Purchase
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.createPartOfAppRule
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.utility.AppFlags
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.market.MarketStandIn
import stubs.server.GameServer

/** The splash and shop screens in MainActivity's window, against the server and market stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SplashAndShopTest {
    @get:Rule
    val rule = createPartOfAppRule()

    private val activity get() = rule.activity

    @Before
    fun setUp() {
        GameServer.start()
        // These flags are reset so that each test starts from the same state: not ready, not
        // failed, no dialog.
        AppFlags.ready.value = false
        AppFlags.failed.value = false
        AppFlags.dialogVisible.value = false
    }

    /**
     * waitUntil throws if the text, matched as a substring, has not appeared within 10 seconds.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** The splash as the start of a route table holding the home screen it leads to. */
    private fun showSplash(): () -> NavHostController {
        // nav is assigned only once composition runs, so showSplash returns a getter and not the
        // value; reading it earlier would throw.
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, "SPLASH_SCREEN") {
                composable("SPLASH_SCREEN") { SplashScreen(nav, activity.appViewModel) }
                // Home is an empty destination, since the tests check only the route the splash
                // navigates to.
                composable("HOME_SCREEN") {}
            }
        }
        return { nav }
    }

    @Test
    fun theSplashMovesOnToHomeWhenTheServerNamesThisVersion() {
        val nav = showSplash()
        // Left at its own version, the app matches the server's version, so the splash goes on to
        // home and shows no update dialog.
        rule.waitUntil(10_000) { nav().currentDestination?.route == "HOME_SCREEN" }
        rule.onNodeWithText(activity.getString(R.string.title_dialog_update)).assertDoesNotExist()
    }

    @Test
    fun theSplashOffersTheUpdateWhenTheServerNamesAnotherVersionAndItsYesOpensTheLink() {
        // Setting the installed version name to 0.9 makes it differ from the version the server
        // names.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionName = "0.9"
        val nav = showSplash()
        waitForText(activity.getString(R.string.msg_dialog_update))
        rule.onNodeWithText(activity.getString(R.string.yes)).performClick()
        // The launcher's request for the notification permission came first
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        // nextStartedActivity removed the permission request, so the next intent started is the
        // market's view intent.
        rule.waitUntil(10_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Uri.parse("myket://details?id=ir.valsaria.sarnakh"), shadowOf(activity).nextStartedActivity.data)
        // Opening the link does not move the app past the splash.
        assertEquals("SPLASH_SCREEN", nav().currentDestination?.route)
    }

    /** As on a device, where no activity opens a link-less view intent. */
    @Test
    fun anUpdateWithoutALinkOpensNothingAndTheSplashStays() {
        // An active update entry with no link field; try/finally removes it so it does not reach
        // other tests.
        GameServer.updates += mapOf("id" to 3, "status" to "active", "market" to "myket", "version_code" to "2.0")
        try {
            val nav = showSplash()
            waitForText(activity.getString(R.string.msg_dialog_update))
            // With checkActivities on, Robolectric throws for intents that no activity resolves,
            // as a device does.
            shadowOf(activity.application).checkActivities(true)
            rule.onNodeWithText(activity.getString(R.string.yes)).performClick()
            // The button acts after its press animation
            rule.mainClock.advanceTimeBy(1000)
            // After the press, the app stays on the splash and the update dialog stays open.
            assertEquals("SPLASH_SCREEN", nav().currentDestination?.route)
            rule.onNodeWithText(activity.getString(R.string.msg_dialog_update)).assertExists()
        } finally {
            GameServer.updates.clear()
        }
    }

    /** The shop over the stored coin packages, as the pre-splash screen stores them. */
    private fun showShop() {
        runBlocking {
            // The numbers 20000 and 1000 should appear in Persian digits as the price text waited
            // for below and the label that tapPackage taps.
            activity.appViewModel.repository.coinPackageDao.insertAll(
                listOf(CoinPackageEntity(6, "active", "myket", 20000, 1000, "coin_1000"))
            )
        }
        rule.setContent {
            ShopScreen(rememberNavController(), activity.tintViewModel, activity, activity.transactionManager,
                activity.appViewModel, activity.adLoader)
        }
        waitForText("۲۰،۰۰۰ تومان")
    }

    /**
     * A substring match lets the label carry more text than the coin count.
     */
    private fun tapPackage() = rule.onNodeWithText("۱،۰۰۰ سکه", substring = true).performClick()

    private fun balance() = runBlocking { activity.transactionManager.getCoinBalance() }

    @Test
    fun withoutTheMarketATapShowsTheWifiDialog() {
        showShop()
        tapPackage()
        waitForText(activity.getString(R.string.wifi_switch_title))
    }

    @Test
    fun aTapBuysThroughTheMarketAndAnUnpaidPurchaseCreditsNothing() {
        MarketStandIn.install()
        showShop()
        tapPackage()
        rule.waitForIdle()
        // The unpaid purchase sets failed and shows neither the wifi nor the success dialog, and
        // the balance stays at 0.
        assertTrue(AppFlags.failed.value)
        rule.onNodeWithText(activity.getString(R.string.wifi_switch_title)).assertDoesNotExist()
        rule.onNodeWithText(activity.getString(R.string.success_purchase)).assertDoesNotExist()
        assertEquals(0, balance())
    }

    /** Behind the market's signature check: the app's listener gets a purchase the market issued as paid. */
    @Test
    fun aVerifiedPurchaseInTheShopIsCreditedAndShown() {
        // The server will accept shop-token as a paid coin_1000 purchase.
        GameServer.registerPaidPurchase("shop-token", "coin_1000")
        showShop()
        rule.runOnUiThread {
            // The listener runs on the UI thread because the shop, which is composed, should react
            // to what it does.
            PurchaseFinishedListener().onIabPurchaseFinished(IabResult(0, "OK"), Purchase("coin_1000", "shop-token"))
        }
        waitForText(activity.getString(R.string.success_purchase))
        // The success dialog names the 1000 coins bought, and the ledger holds the same 1000.
        rule.onNodeWithText("1000 خرید", substring = true).assertExists()
        assertEquals(1000, balance())
    }
}
