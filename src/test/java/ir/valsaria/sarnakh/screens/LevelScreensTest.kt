package ir.valsaria.sarnakh.screens

import androidx.compose.material3.Text
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import ir.valsaria.sarnakh.createPartOfAppRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/**
 * The levels screen and the level screen in the app's window, on the two routes that the app's
 * route table registers for them (the table itself joins with the navigation issue), on a phone's
 * screen, where a page's fifteen levels fit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class LevelScreensTest {
    @get:Rule
    val rule = createPartOfAppRule()

    private lateinit var nav: NavHostController

    /**
     * The two routes, the levels screen first; [levels] stands in for the levels screen if given.
     * The screens run animations that never end, so the clock is stepped by hand.
     */
    private fun show(levels: (@androidx.compose.runtime.Composable () -> Unit)? = null) {
        val activity = rule.activity
        rule.mainClock.autoAdvance = false
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "LEVELS_SCREEN") {
                composable("LEVELS_SCREEN") {
                    // invoke returns Unit, never null, so the elvis falls back to LevelsScreen
                    // only when levels is null.
                    levels?.invoke() ?: LevelsScreen(nav, activity.tintViewModel, activity.levelManager)
                }
                composable("LEVEL_SCREEN/{level}") { entry ->
                    LevelScreen(
                        activity.tintViewModel, entry.arguments?.getString("level"), activity.levelManager,
                        activity.transactionManager, nav,
                    )
                }
            }
        }
    }

    private fun waitFor(description: String) =
        stepUntil { rule.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }

    /** Where the shared background stands once its move (on the main looper, after 50 ms) is done. */
    private fun background(): Triple<Float, Float, Float> {
        // 100 ms covers the move's 50 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return rule.activity.tintViewModel.tint.value
    }

    /** Steps the clock until [done], for at most 20 s of screen time; the main looper runs between steps. */
    private fun stepUntil(done: () -> Boolean) {
        // 400 steps of 50 ms make the 20 s bound.
        repeat(400) {
            if (done()) return
            rule.mainClock.advanceTimeBy(50)
            rule.waitForIdle()
            // Lets other threads, such as database work, go on between steps.
            Thread.sleep(5)
        }
        // A timeout fails here with an assertion rather than returning quietly.
        assertTrue(done())
    }

    @Test
    fun theLevelsPageShowsSavedStarsAndLocksAndAnUnlockedLevelOpensTheLevelScreen() {
        rule.activity.levelManager.saveLevel(1, 3)
        show()
        waitFor("Star")
        // Sixteen shipped levels, fifteen a page: 1 solved with stars, 2 the newest unlocked, 3 to 15 locked
        assertEquals(1, rule.onAllNodesWithContentDescription("Star").fetchSemanticsNodes().size)
        // Fifteen on the page, less solved level 1 and unlocked level 2, leaves 13.
        assertEquals(13, rule.onAllNodesWithContentDescription("Locked").fetchSemanticsNodes().size)
        rule.onNodeWithText("1-15").assertExists()
        assertEquals(Triple(0.65f, 0.5f, 2.7f), background())

        rule.onNodeWithText("1").performClick()
        // Level 1 opens with its guide
        waitFor("Guide Page 1")
        assertEquals("LEVEL_SCREEN/{level}", nav.currentDestination?.route)
        assertEquals(Triple(0.74f, 0.35f, 3.6f), background())
    }

    @Test
    fun theLastLevelSolvedShowsItsWordThenTheResultWhoseNextGoesBackToTheLevels() {
        val activity = rule.activity
        // The stones carry letters only, so the spaces in the level's word are dropped from the
        // answer.
        val word = runBlocking { activity.levelManager.generateOculusLevel(activity.transactionManager, 16).seed }
        val answer = word.replace(" ", "")
        // A plain text in place of the levels screen, so the route change is what the test checks.
        show { Text("levels") }
        rule.runOnUiThread { nav.navigate("LEVEL_SCREEN/16") }
        stepUntil { rule.onAllNodesWithText("${answer[0]}").fetchSemanticsNodes().isNotEmpty() }
        // The stones' entry
        rule.mainClock.advanceTimeBy(1_000)
        answer.forEach { letter ->
            // The stones come after the slots, which show the letters already placed
            val nodes = rule.onAllNodesWithText("$letter")
            // The slots come before the stones, so the last node with the letter is a stone, even
            // once a slot shows that letter.
            nodes[nodes.fetchSemanticsNodes().size - 1].performClick()
            rule.mainClock.advanceTimeBy(100)
        }
        // The word's dialog, which closes by itself once open
        stepUntil { rule.onAllNodesWithText(word).fetchSemanticsNodes().isNotEmpty() }

        waitFor("Next Level")
        rule.onNodeWithContentDescription("Next Level").performClick()
        // The fade to black, then the last level gives the levels screen back
        stepUntil { nav.currentDestination?.route == "LEVELS_SCREEN" }
    }
}
