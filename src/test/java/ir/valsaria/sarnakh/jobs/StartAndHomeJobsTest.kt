package ir.valsaria.sarnakh.jobs

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import coil.Coil
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.utility.currentBalance
import kotlinx.coroutines.runBlocking
import app.music.MusicPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer

/**
 * Jobs 2, 3, 5 and 10 of the GUIDE, each from the launcher activity against the game server
 * stand-in, through the screens by taps. Job 1 (start to splash: the default coin packages stored,
 * the splash's settings request) and job 2's way on to home without an update are AppStartTest's.
 */
@RunWith(RobolectricTestRunner::class)
class StartAndHomeJobsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val journey = Journey(rule)

    /**
     * A getter, so every use reads the journey's current activity.
     */
    private val activity get() = journey.activity

    private fun string(id: Int) = activity.getString(id)

    @Before
    fun start() {
        GameServer.start()
        // The screen's clock moves only when the journey steps it, so the animations that never
        // end do not stall waits.
        rule.mainClock.autoAdvance = false
    }

    /** What home changes beyond this test: the server's ads, the image loader, the reminder flag, WorkManager, the wallet, the music. */
    @After
    fun reset() {
        // The server's ads, the wallet and MusicPlayer are shared by all tests, so each is reset
        // here.
        GameServer.ads.clear()
        Coil.reset()
        journey.dropReminder()
        currentBalance.value = 0
        MusicPlayer.player = null
        MusicPlayer.prepared = false
        MusicPlayer.playing = false
    }

    private fun toHome() = journey.toHome().also { journey.settle() }

    /**
     * Waits for [text], lets the dialog's entrance (at most a second) end, and taps the text itself:
     * a dialog's card merges its rows into one node.
     */
    private fun tapInDialog(text: String) {
        journey.runUntil { journey.shown(text) }
        journey.settle()
        // The unmerged tree reaches the text inside the merged card; onFirst covers several
        // matches.
        rule.onAllNodes(hasText(text), useUnmergedTree = true).onFirst().performClick()
    }

    private fun back() {
        // Back presses go through the dispatcher on the UI thread.
        rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        journey.step()
    }

    private fun adShown(description: String) = rule.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty()

    /** Home shows the full-screen ad each time it opens; its close button comes with the picture. */
    private fun closeAd() {
        journey.runUntil { adShown("Close Ad") }
        rule.onNode(hasContentDescription("Close Ad")).performClick()
        // Waiting for the full ad to go keeps the next tap from landing on it.
        journey.runUntil { !adShown("Full Ad") }
    }

    @Test
    fun theSplashOffersTheUpdateWhenTheServerNamesAnotherVersionAndItsYesOpensTheMarket() {
        // A version name different from the server's makes the splash offer the update.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionName = "0.9"
        tapInDialog(string(R.string.yes))
        assertTrue(journey.shown(string(R.string.msg_dialog_update)))
        // The launcher's request for the notification permission came first
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        // peek waits for the market intent without consuming it.
        journey.runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals(Uri.parse("myket://details?id=ir.valsaria.sarnakh"), market.data)
        // The update is required: no way on to home
        assertFalse(journey.shown(string(R.string.no)) || journey.shown("ورود"))
    }

    /** The ads come from the server's settings, which the splash stores; the full-screen one stays until closed. */
    @Test
    fun homeShowsTheServersAdsAndTheBalanceItsButtonsLeadToLevelsAndShopAndBackAsksToLeave() {
        // start returns the server's base address, ending so that a path can be appended.
        val picture = GameServer.start() + "ads/ad.png"
        GameServer.ads += mapOf("id" to 2, "image_url" to picture, "type" to "large", "link" to "myket://ad", "status" to "active")
        GameServer.ads += mapOf("id" to 3, "image_url" to picture, "type" to "normal", "link" to "", "status" to "active")
        // Not a first launch, so no welcome dialog covers home.
        journey.notFirstLaunch()
        toHome()
        // Both ads are up: the full one and the other ad's countdown text.
        journey.runUntil { adShown("Full Ad") && journey.shown("ثانیه: ") }
        assertEquals(500, currentBalance.value)
        // The wallet shown matches the ledger's balance.
        assertEquals(runBlocking { activity.transactionManager.getCoinBalance() }, currentBalance.value)
        closeAd()

        journey.tap("ورود")
        journey.runUntil { journey.shown("1-15") }
        // Returning home shows the full ad again, so it is closed after every return.
        back()
        closeAd()
        journey.tap("بازگشت")
        journey.runUntil { journey.shown("۲۰،۰۰۰ تومان") }
        back()
        closeAd()

        // Back on home opens the exit dialog, and its yes finishes the activity.
        back()
        journey.tap(string(R.string.yes))
        journey.runUntil { activity.isFinishing }
    }

    @Test
    fun theFirstLaunchWelcomesWithTheInitialCoinsOnce() {
        // No notFirstLaunch here, so this is the first launch.
        toHome()
        journey.tap(string(R.string.welcome_ok))
        journey.runUntil { !journey.shown(string(R.string.welcome)) }
        assertEquals(500, runBlocking { activity.transactionManager.getCoinBalance() })

        // Home again: no second welcome, no second gift
        journey.tap("ورود")
        journey.runUntil { journey.shown("1-15") }
        back()
        journey.runUntil { journey.shown("منو") }
        // Thirty steps give a second welcome the time it would need to show.
        repeat(30) { journey.step() }
        assertFalse(journey.shown(string(R.string.welcome)))
        assertEquals(500, currentBalance.value)
        assertEquals(500, runBlocking { activity.transactionManager.getCoinBalance() })
    }

    @Test
    fun theMenusHelpOpensTheGameRulesAndBackReturnsHome() {
        journey.notFirstLaunch()
        toHome()
        journey.tap("منو")
        tapInDialog(string(R.string.help))
        journey.runUntil { journey.shown(string(R.string.check_rules_message)) }
        assertTrue(journey.shown(string(R.string.check_rules_title)))
        back()
        journey.runUntil { !journey.shown(string(R.string.check_rules_title)) && journey.shown("ورود") }
    }
}
