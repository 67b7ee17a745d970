package ir.valsaria.sarnakh

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import ir.valsaria.sarnakh.jobs.Journey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.GameServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val journey = Journey(rule)

    private fun shown(text: String) = journey.shown(text)

    private fun runUntil(done: () -> Boolean) = journey.runUntil(done = done)

    /**
     * The launcher activity's own content, with the game server stand-in running: the pre-splash
     * screen stores the default coin packages and moves on, the splash asks the server for its
     * settings and moves on to home, and the screens before home have left the back stack (back
     * there asks to leave the app). Home's badge animation repeats forever, so the clock moves by hand.
     */
    @Test
    fun theAppGoesFromThePreSplashScreenThroughTheSplashToHome() {
        GameServer.start()
        // Only log entries after this count belong to this test.
        val logged = GameServer.log.size
        val activity = rule.activity
        assertTrue(activity.application is SarnakhApp)
        // Written before the screens start waiting, so they find is_first_launch already false.
        activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_first_launch", false).commit()
        rule.mainClock.autoAdvance = false

        // The login label appears only once home is shown.
        runUntil { shown("ورود") }
        val packages = runBlocking { activity.appViewModel.repository.coinPackageDao.getAll().first() }
        // Sorted by id, so the check does not depend on the order getAll returns.
        assertEquals(listOf("coin_1000", "coin_5000", "coin_15000", "coin_40000", "coin_100000"), packages.sortedBy { it.id }.map { it.name })
        assertTrue(GameServer.log.drop(logged).any { it.startsWith("GET /v1/settings") })

        // Back on home should bring up the exit confirmation, whose button says yes.
        rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        runUntil { shown(activity.getString(R.string.yes)) }
    }
}
