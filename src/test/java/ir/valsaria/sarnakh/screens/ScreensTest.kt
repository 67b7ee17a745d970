/*
 * Drives the pre-splash, home and rules screens inside MainActivity on a NavHost built in show,
 * with plain texts in place of the other routes. show writes the first-launch preference, stops
 * the compose clock, and composes the graph with the activity's own view models and ledger. Time
 * then moves only through runUntil or advanceTimeBy, so every wait is written out. Because the
 * screens share the activity's objects, the tests can check the ledger, the preferences and
 * AppFlags after each action.
 */
package ir.valsaria.sarnakh.screens

import android.content.Context
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.database.AdEntity
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.createPartOfAppRule
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.utility.AppFlags
import ir.valsaria.sarnakh.utility.currentBalance
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The pre-splash, home and rules screens in MainActivity's window, on a NavHost of the app's routes
 * built here (the app's own route table joins with the navigation issue); the other screens are
 * stand-in texts.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule
    val rule = createPartOfAppRule()

    private lateinit var nav: NavHostController

    private val activity get() = rule.activity

    private fun string(id: Int) = activity.getString(id)

    /**
     * Shows [start], the welcome dialog only on a first launch. Home's badge animation repeats
     * forever, so the screen's clock is moved by hand (see [runUntil]).
     */
    private fun show(start: String, firstLaunch: Boolean = false) {
        // commit writes the flag at once, before composition, so home reads the intended value;
        // the default false means no welcome dialog.
        activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_first_launch", firstLaunch).commit()
        // With autoAdvance off, the compose clock moves only in runUntil or in explicit
        // advanceTimeBy calls.
        rule.mainClock.autoAdvance = false
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, start) {
                composable("PRE_SPLASH_SCREEN") { PreSplashScreen(nav, activity.appViewModel) }
                composable("SPLASH_SCREEN") { Text("splash") }
                composable("HOME_SCREEN") {
                    // Home shares the activity's ledger, so getCoinBalance on
                    // activity.transactionManager sees any coins home grants.
                    MainScreen(nav, activity.tintViewModel, activity.transactionManager, activity.appViewModel)
                }
                composable("LEVELS_SCREEN") { Text("levels") }
                composable("SHOP_SCREEN") { Text("shop") }
                // The state argument must be present; the tests use 1 for the buy rules and 0 for
                // the check rules.
                composable("RULES_SCREEN/{state}") { RulesScreen(nav, activity.tintViewModel, it.arguments!!.getString("state")!!) }
            }
        }
    }

    /**
     * Without substring, the node's text must match the whole of text.
     */
    private fun shown(text: String, substring: Boolean = false) =
        rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()

    /** Moves the screen's clock and the main looper's on, 100 ms a step, while other threads work, until [done]. */
    private fun runUntil(done: () -> Boolean) {
        // The loop allows 10 seconds of real time; after that, the final assertTrue fails the test
        // without a message.
        val end = System.nanoTime() + 10_000_000_000
        while (!done() && System.nanoTime() < end) {
            rule.mainClock.advanceTimeBy(100)
            // Each step moves the compose clock and the main looper by the same 100 ms, so posted
            // work and animations stay in step. The short sleep gives background threads time to
            // post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    @Test
    fun preSplashStoresTheDefaultPackagesAndMovesOnToTheSplash() {
        show("PRE_SPLASH_SCREEN")
        runUntil { shown("splash") }
        // first takes the list the DAO's flow emits at that moment.
        val packages = runBlocking { activity.appViewModel.repository.coinPackageDao.getAll().first() }
        // Five default packages are sorted by id, and the one with the lowest id must be
        // coin_1000.
        assertEquals(listOf(1_000, 5_000, 15_000, 40_000, 100_000), packages.sortedBy { it.id }.map { it.coins })
        assertEquals("coin_1000", packages.minBy { it.id }.name)
    }

    @Test
    fun homeGrantsTheWelcomeCoinsOnceShowsTheWalletAndSchedulesTheReminder() {
        // The flag is set beforehand so the test can see that home clears it once it has scheduled
        // the reminder.
        AppFlags.scheduleReminder.value = true
        show("HOME_SCREEN", firstLaunch = true)
        runUntil { shown(string(R.string.welcome)) && currentBalance.value == 500 }
        assertEquals(500, runBlocking { activity.transactionManager.getCoinBalance() })
        // A stored work_id shows that home scheduled the reminder work.
        assertNotNull(activity.getSharedPreferences("NotificationPreferences", Context.MODE_PRIVATE).getString("work_id", null))
        assertFalse(AppFlags.scheduleReminder.value)

        rule.onNodeWithText(string(R.string.welcome_ok)).performClick()
        runUntil { !shown(string(R.string.welcome)) }
        // The default of true means a missing key would fail here; only the OK tap writing false
        // passes.
        assertFalse(activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("is_first_launch", true))

        // Home again: no second gift, no second welcome
        currentBalance.value = 0
        // Leaving home and returning composes it again, which is where a second welcome or gift
        // would appear.
        rule.runOnUiThread { nav.navigate("SHOP_SCREEN"); nav.navigate("HOME_SCREEN") }
        runUntil { currentBalance.value == 500 }
        // Three seconds of screen time give a second welcome the chance to show before the check.
        rule.mainClock.advanceTimeBy(3_000)
        assertFalse(shown(string(R.string.welcome)))
        assertEquals(500, runBlocking { activity.transactionManager.getCoinBalance() })
    }

    @Test
    fun homesButtonsLeadToLevelsAndShopAndBackOpensTheExitDialogWhoseYesCloses() {
        show("HOME_SCREEN")
        rule.onNodeWithText("ورود").performClick()
        runUntil { nav.currentDestination?.route == "LEVELS_SCREEN" }
        // popBackStack returns to home without the back dispatcher, which on home would open the
        // exit dialog.
        rule.runOnUiThread { nav.popBackStack() }
        runUntil { shown("بازگشت") }
        rule.onNodeWithText("بازگشت").performClick()
        runUntil { nav.currentDestination?.route == "SHOP_SCREEN" }
        rule.runOnUiThread { nav.popBackStack() }
        runUntil { shown("بازگشت") }

        // Back on home is expected to open the exit dialog, and its yes to finish the activity.
        rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        runUntil { shown(string(R.string.yes)) }
        rule.onNodeWithText(string(R.string.yes)).performClick()
        runUntil { activity.isFinishing }
    }

    @Test
    fun theAdsSecondsCountDownToZero() {
        // One active ad of type normal is put straight into the database, so home shows its
        // countdown.
        runBlocking { activity.appViewModel.repository.adDao.insertAll(listOf(AdEntity(1, "", "normal", "", "active"))) }
        show("HOME_SCREEN")
        runUntil { shown("ثانیه:", substring = true) }
        // The text is read again on each call, so each call gives the current count.
        val seconds = { rule.onNode(hasText("ثانیه:", substring = true)).fetchSemanticsNode().config[SemanticsProperties.Text].single().text }
        // The count starts at 60, but runUntil may already have moved the clock a few seconds, so
        // anything from 55 to 60 passes.
        assertTrue(seconds(), seconds().substringAfter(": ").toInt() in 55..60)
        // 65 seconds is more than the full count, so the count must stop at 0 and not go below it.
        rule.mainClock.advanceTimeBy(65_000)
        assertEquals("ثانیه: 0", seconds())
    }

    @Test
    fun rulesShowEachPagesTextAndBothBackActionsReturnHome() {
        show("HOME_SCREEN")
        rule.runOnUiThread { nav.navigate("RULES_SCREEN/1") }
        runUntil { shown(string(R.string.buy_rules_title)) }
        assertTrue(shown(string(R.string.buy_rules_message)))
        rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        runUntil { nav.currentDestination?.route == "HOME_SCREEN" }

        rule.runOnUiThread { nav.navigate("RULES_SCREEN/0") }
        runUntil { shown(string(R.string.check_rules_title)) }
        assertTrue(shown(string(R.string.check_rules_message)))
        // The arrow, the page's one button
        rule.onNode(hasClickAction()).performClick()
        runUntil { nav.currentDestination?.route == "HOME_SCREEN" && !shown(string(R.string.check_rules_title)) }
    }
}
