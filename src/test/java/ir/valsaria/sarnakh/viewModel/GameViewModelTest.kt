/*
 * Plays levels through LevelViewModel, built by LevelViewModelFactory with the activity's own
 * LevelManager and TransactionManager, so the coins and stars it saves can be read back from those
 * managers. play() loads a level, waits until its stones appear and takes the expected word from
 * the seed that generateOculusLevel gives for the same level. The view model finishes its IO work
 * through the main looper, so settle() and idleFor() move each test forward, and elapsed game time
 * follows the looper's clock. The tests cover the stones, the star and coin results of a solve,
 * taking stones back, paid hints and hint requests made together.
 */
package ir.valsaria.sarnakh.viewModel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.screens.LevelViewModelFactory
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameViewModelTest {
    /**
     * The only letters a decoy stone may show.
     */
    private val alphabet = "ابپتثجچحخدذرزژسشصضطظعغفقکگلمنوهی"

    /** Level [level] loaded into the level screen's view model, built as the screen builds it. */
    private fun play(level: Int, block: (MainActivity, LevelViewModel, String) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val factory = LevelViewModelFactory(activity, activity.levelManager, activity.transactionManager)
                // Scoped to the activity, so a later loadLevel in the same test reuses this view
                // model.
                val viewModel = ViewModelProvider(activity, factory)[LevelViewModel::class.java]
                viewModel.loadLevel(level)
                // The stones appear only after the load finishes off the main thread.
                settle { viewModel.letters.value.isNotEmpty() }
                // The answer is the seed of the level that generateOculusLevel builds; the tests
                // spell it out stone by stone.
                val answer = runBlocking { activity.levelManager.generateOculusLevel(activity.transactionManager, level).seed }
                block(activity, viewModel, answer)
            }
        }
    }

    /** Runs the main looper until [done]: the view model's IO work comes back through it. */
    private fun settle(done: () -> Boolean) {
        // A wall-clock limit of 10 s; once it passes, check throws IllegalStateException("timed
        // out").
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs what background work posted to the main looper, then sleeps 5 ms so that work
            // can post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * indexOf takes the first stone showing that letter; picked stones leave the list, so a
     * repeated letter takes the next stone.
     */
    private fun LevelViewModel.pick(letter: Char) = onLetterClick(letters.value.indexOf(letter))

    @Test
    fun aLevelLoadsItsPictureAndFifteenShuffledStonesAndABadLevelReportsAnError() = play(3) { _, viewModel, answer ->
        assertEquals(List(answer.length) { null }, viewModel.blankSpaces.value)
        val stones = viewModel.letters.value
        // Fifteen stones are the answer's letters plus decoys; a 3-letter answer leaves 12 decoys.
        assertEquals(15, stones.size)
        // Answer letters appear exactly as often as in the word, so no decoy repeats an answer
        // letter.
        assertEquals(answer.toList().sorted(), stones.filter { it in answer }.sorted())
        assertTrue(stones.filterNot { it in answer }.all { it in alphabet })
        // Bytes 1 to 3 of a PNG file spell PNG.
        assertEquals("PNG", viewModel.levelImage!!.copyOfRange(1, 4).decodeToString())
        assertNull(viewModel.toastMessage.value)

        // Level 99 lies past the 16 shipped levels, and the load must report a toast.
        viewModel.loadLevel(99)
        settle { viewModel.toastMessage.value != null }
    }

    @Test
    fun theRightWordWinsStarsByTimeAndPaysOnlyTheFirstSolve() = play(1) { activity, viewModel, answer ->
        // 60 s played, then time stands while paused
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); viewModel.elapsedSecondsFlow.value >= 60 }
        // While paused, the 100 s run below must add nothing to the elapsed time.
        viewModel.paused.value = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100))
        viewModel.paused.value = false
        answer.forEach { viewModel.pick(it) }
        // All letters placed in order after about 60 s give status 2.
        assertEquals(2, viewModel.answerStatus.value)
        // The first solve pays 60 coins, starting from an empty ledger.
        settle { viewModel.coins.value == 60 }
        // The solve is stored at 2 stars, and level 2 is unlocked.
        assertEquals(mapOf(1 to 2), runBlocking { activity.levelManager.fetchProgress(1, 1) })
        assertEquals(2, runBlocking { activity.levelManager.getMaxUnlockedLevel() })

        // Reloading the same level resets the status and empties every slot.
        viewModel.loadLevel(1)
        settle { viewModel.answerStatus.value == 0 && viewModel.blankSpaces.value.all { it == null } }
        answer.forEach { viewModel.pick(it) }
        // Solved at once, the status is 3, and the stored stars rise from 2 to 3.
        assertEquals(3, viewModel.answerStatus.value)
        settle { runBlocking { activity.levelManager.fetchProgress(1, 1) } == mapOf(1 to 3) }
        // The second solve pays nothing, so the balance stays 60.
        assertEquals(60, runBlocking { activity.transactionManager.getCoinBalance() })
    }

    @Test
    fun aWrongStoneTakesTheNextSlotAndComesBackWhenItsSlotIsTapped() = play(1) { _, viewModel, answer ->
        val decoy = viewModel.letters.value.first { it !in answer }
        viewModel.pick(answer[0])
        viewModel.pick(decoy)
        // A wrong stone still fills the next slot; with a 3-letter answer the third slot stays
        // empty.
        assertEquals(listOf(answer[0], decoy, null), viewModel.blankSpaces.value)
        // Placing two stones leaves 15 - 2 = 13.
        assertEquals(13, viewModel.letters.value.size)

        // Tapping slot 1 returns its stone to the list, and the status stays 0.
        viewModel.onBlankClick(1)
        assertEquals(listOf(answer[0], null, null), viewModel.blankSpaces.value)
        assertTrue(decoy in viewModel.letters.value)
        assertEquals(0, viewModel.answerStatus.value)
    }

    @Test
    fun aHintCostsAHundredCoinsClearsAWrongSlotThenFillsTheFirstEmptyOne() = play(2) { activity, viewModel, answer ->
        val decoy = viewModel.letters.value.first { it !in answer }
        viewModel.pick(decoy)
        // With no coins the hint fails with a toast, and the decoy keeps slot 0.
        viewModel.useHint()
        settle { viewModel.toastMessage.value != null }
        assertEquals(decoy, viewModel.blankSpaces.value[0])

        // The 500-coin welcome grant pays for the next hint.
        runBlocking { activity.transactionManager.initializeCoins() }
        // The hint first clears the wrong slot, returning the decoy, then fills the first empty
        // slot, here slot 0, with answer[0].
        viewModel.useHint()
        settle { viewModel.blankSpaces.value[0] == answer[0] }
        assertEquals(listOf(answer[0], null, null), viewModel.blankSpaces.value)
        assertTrue(decoy in viewModel.letters.value)
        assertEquals(0, viewModel.guideEvent.value)
        // 500 - 100 = 400, in the view model and in the ledger alike.
        assertEquals(400, viewModel.coins.value)
        assertEquals(400, runBlocking { activity.transactionManager.getCoinBalance() })
    }

    @Test
    fun hintsAskedForTogetherWithOnePointLeftGiveOneHint() = play(1) { _, viewModel, _ ->
        viewModel.startGame(1)
        settle { viewModel.currentLevelFlow.value != null }
        // Both requests are made before the looper runs either one.
        viewModel.requestHint()
        viewModel.requestHint()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // After 5 s of looper time only one guess is recorded, the score is 0 and the dialog is
        // showing.
        assertEquals(1, viewModel.guessesFlow.value.size)
        assertEquals(0, viewModel.getScore())
        assertTrue(viewModel.showDialog.value)
    }
}
