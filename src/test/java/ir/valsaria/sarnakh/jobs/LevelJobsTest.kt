package ir.valsaria.sarnakh.jobs

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.R
import kotlinx.coroutines.runBlocking
import app.music.MusicPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.GameServer

/**
 * Jobs 6 to 9: the levels screen and a level, reached from home the way a player goes, on a phone's
 * screen, where a page's fifteen levels fit above its page buttons (Robolectric's default screen,
 * 320 by 470 dp, puts the fourth row under them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class LevelJobsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val activity get() = rule.activity

    /** Home schedules the reminder; the music plays unmuted. */
    @After
    fun restore() {
        // These flags live in shared objects that outlive the activity, so each test sets them
        // back.
        Journey(rule).dropReminder()
        MusicPlayer.muted = false
    }

    private fun count(description: String) =
        rule.onAllNodesWithContentDescription(description, substring = true).fetchSemanticsNodes().size

    /**
     * The test thread blocks until the suspending call returns.
     */
    private fun <T> ledger(block: suspend () -> T) = runBlocking { block() }

    /** Waits for [text], lets it slide in, then taps it. */
    private fun Journey.tapSettled(text: String) {
        runUntil { shown(text) }
        settle()
        tap(text)
    }

    /** From the launcher activity through home (the welcome gift of 500 coins granted) to the levels screen. */
    private fun toLevels(): Journey {
        GameServer.start()
        val journey = Journey(rule).apply { notFirstLaunch() }.toHome()
        journey.tapSettled("ورود")
        // Locked badges show once the levels screen has drawn.
        journey.runUntil { count("Locked") > 0 }
        return journey
    }

    /** Taps the levels page's button for the next or the previous page, beside its "first-last" label (the layout runs right to left: next on the right). */
    private fun Journey.tapPageButton(label: String, next: Boolean) {
        val y = rule.onNodeWithText(label).fetchSemanticsNode().boundsInRoot.center.y
        // These are the clickable nodes whose vertical span holds the label's centre, that is, the
        // page buttons on its row.
        val beside = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().filter { y in it.boundsInRoot.top..it.boundsInRoot.bottom }
        // Next is the rightmost button and previous the leftmost, since the layout runs right to
        // left.
        val button = if (next) beside.maxBy { it.boundsInRoot.left } else beside.minBy { it.boundsInRoot.left }
        // The button is clicked by position on the root, because it was found by its bounds, not
        // by a matcher.
        rule.onRoot().performTouchInput { click(button.boundsInRoot.center) }
        step()
    }

    /** Level 1 opened from the levels screen, its guide's eight pages tapped through. */
    private fun Journey.openLevelOne() {
        rule.onNodeWithText("1").performClick()
        runUntil { count("Guide Page 1") == 1 }
        settle()
        // Each of the eight guide pages takes one tap, and the guide closes after the last.
        repeat(8) {
            // The guide's forward half lies on the right (the app lays out right to left)
            rule.onNodeWithContentDescription("Guide Page", substring = true).performTouchInput { click(centerRight) }
            step()
        }
        runUntil { count("Guide Page") == 0 }
    }

    /** Taps the stones of level [level]'s answer, letter by letter: the stones follow the slots. */
    private fun Journey.tapStones(level: Int) {
        // The answer comes from the same generator the level uses. Spaces are dropped because only
        // letters have stones.
        val answer = ledger { activity.levelManager.generateOculusLevel(activity.transactionManager, level).seed }.replace(" ", "")
        // This waits until the first letter shows, then lets the stones settle before tapping.
        runUntil { rule.onAllNodesWithText("${answer[0]}").fetchSemanticsNodes().isNotEmpty() }
        settle()
        answer.forEach { letter ->
            val stones = rule.onAllNodesWithText("$letter")
            // The last node with the letter is tapped, because the slots come before the stones in
            // node order.
            stones[stones.fetchSemanticsNodes().size - 1].performClick()
            step()
        }
    }

    @Test
    fun levels_aWonLevelShowsItsStarsAndTheNextLevelUnlocks() {
        val journey = toLevels()
        // Sixteen shipped levels, fifteen a page: level 1 open without stars, 2 to 15 locked
        assertEquals(14, count("Locked"))
        assertEquals(0, count("Star"))
        assertTrue(journey.shown("1-15"))
        // The next page holds level 16; the previous page button goes back
        journey.settle()
        journey.tapPageButton("1-15", next = true)
        journey.runUntil { journey.shown("16-16") }
        // Level 16, the second page's only level, is locked.
        assertEquals(1, count("Locked"))
        journey.tapPageButton("16-16", next = false)
        journey.runUntil { journey.shown("1-15") }
        journey.settle()

        journey.openLevelOne()
        journey.tapStones(1)
        // The result's back button returns to the levels
        journey.runUntil { journey.shown(activity.getString(R.string.back)) }
        journey.settle()
        rule.onNodeWithContentDescription("Close").performClick()
        journey.runUntil { count("Star") == 1 }
        // With level 2 unlocked, 13 locked badges remain on the first page.
        assertEquals(13, count("Locked"))
        // Level 2's unlock animation ends with its number
        journey.runUntil { rule.onAllNodesWithText("2").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun levels_oncePastLevelTenThePointDialogShows() {
        // Levels 1 to 9 won, as a player's progress is stored
        (1..9).forEach { activity.levelManager.saveLevel(it, 3) }
        val journey = toLevels()
        val pointText = activity.getString(R.string.bookmark_point_text)
        assertFalse(journey.shown(pointText))

        // Level 10 opened, then left through the exit dialog
        journey.runUntil { journey.shown("10") }
        journey.settle()
        rule.onNodeWithText("10").performClick()
        journey.runUntil { count("Locked") == 0 }
        journey.settle()
        // The back press runs on the UI thread, where the dispatcher expects it.
        rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        journey.tapSettled(activity.getString(R.string.yes))
        journey.runUntil { journey.shown(pointText) }
    }

    @Test
    fun play_theShippedLevelIsWonByItsStonesWithStarsCoinsAndProgressAndOffersTheNext() {
        val journey = toLevels()
        journey.openLevelOne()
        journey.tapStones(1)
        // Solved within 30 s: three stars, worth 100 coins on the first solve
        journey.runUntil { journey.shown(activity.getString(R.string.move_result, 100)) }
        // The 500 coins held before, plus the 100 won, make 600.
        assertEquals(600, ledger { activity.transactionManager.getCoinBalance() })
        assertEquals(mapOf(1 to 3), ledger { activity.levelManager.fetchProgress(1, 1) })

        // The next level, without the guide, plays on
        journey.settle()
        rule.onNodeWithContentDescription("Next Level").performClick()
        journey.tapStones(2)
        assertEquals(0, count("Guide Page"))
        // Winning level 2 unlocks level 3.
        journey.runUntil { ledger { activity.levelManager.getMaxUnlockedLevel() } == 3 }
    }

    @Test
    fun hint_fillsASlotForAHundredCoinsAndWithoutCoinsTheNoCoinDialogLeadsToTheShop() {
        val journey = toLevels()
        // 400 of the welcome coins spent: one hint left
        ledger { repeat(4) { activity.transactionManager.subtractCoins() } }
        journey.openLevelOne()
        // Level 1's three slots, empty (a slot takes taps only when filled)
        val emptySlots = { rule.onAllNodes(hasClickAction() and isNotEnabled()).fetchSemanticsNodes().size }
        journey.runUntil { emptySlots() == 3 }

        // The hint button shows the balance
        rule.onNodeWithText("100").performClick()
        journey.runUntil { emptySlots() == 2 }
        // The hint's 100 coins leave a balance of 0.
        assertEquals(0, ledger { activity.transactionManager.getCoinBalance() })

        // Now short of coins: the no-coin dialog, whose coin offer opens the shop
        rule.onNodeWithText("0").performClick()
        journey.tapSettled("۱،۰۰۰")
        journey.runUntil { count("Coin image") > 0 }
    }

    @Test
    fun inALevel_theGuideTheGameMenuWithItsSoundSwitchAndTheExitDialog() {
        val journey = toLevels()
        // The guide shows on the first level
        journey.openLevelOne()

        // Back asks to leave; no stays
        rule.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        journey.tapSettled(activity.getString(R.string.No))
        journey.runUntil { !journey.shown(activity.getString(R.string.Question)) }

        // The balance on the hint button; the game menu from its button in the top corner on the start
        // side: its coin offer row and the sound switch, off and on again
        rule.onNodeWithText("500").assertExists()
        // The click lands 16 px in from the right edge and 16 px down from the top.
        rule.onRoot().performTouchInput { click(Offset(width - 16f, 16f)) }
        journey.runUntil { journey.shown(activity.getString(R.string.game_menu_title)) }
        journey.settle()
        assertTrue(journey.shown("۱،۰۰۰"))
        val soundSwitch = rule.onNode(isToggleable())
        // Sound starts on, and @After restores that for the next test.
        soundSwitch.assertIsOn().performClick()
        journey.settle()
        soundSwitch.assertIsOff()
        assertTrue(MusicPlayer.muted)
        assertTrue(activity.getSharedPreferences("game_settings", Context.MODE_PRIVATE).getBoolean("is_sound_muted", false))
        soundSwitch.performClick()
        journey.settle()
        assertFalse(MusicPlayer.muted)

        // Its exit button asks again; yes leaves for the levels
        rule.onNodeWithContentDescription(activity.getString(R.string.exit_game)).performClick()
        journey.tapSettled(activity.getString(R.string.yes))
        // Back on the levels, the first page shows its 14 locked badges again.
        journey.runUntil { count("Locked") == 14 }
    }
}
