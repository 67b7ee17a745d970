package ir.valsaria.sarnakh.jobs

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.utility.AppFlags
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A player's way through the app started from its launcher activity: the app's clock moves by hand
 * (home's badge animation repeats forever), 100 ms a step, with the main looper, while other
 * threads (the server stand-in, Room, WorkManager) work.
 */
class Journey(val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>) {
    val activity: MainActivity get() = rule.activity

    fun shown(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    fun step(millis: Long = 100) {
        // The Compose clock and the main looper move by the same amount, so frames and posted
        // main-thread work stay in step.
        rule.mainClock.advanceTimeBy(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // The short sleep gives the server, Room and WorkManager threads time to run between
        // steps.
        Thread.sleep(5)
    }

    /** Lets a screen's slides or a dialog's entrance (at most a second) end: a tap before lands where it was. */
    fun settle() = repeat(10) { step() }

    /** Marks the first launch as past: home grants no welcome gift. */
    fun notFirstLaunch() =
        activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_first_launch", false).commit()

    /** Home clears the reminder's flag as it schedules the reminder: it goes back to its start. */
    fun dropReminder() {
        // It is set back to true so the next test's home schedules the reminder again.
        AppFlags.scheduleReminder.value = true
    }

    /** Moves the clock on until [done], for at most [seconds] of wall time. */
    fun runUntil(seconds: Long = 60, done: () -> Boolean) {
        // Wall time bounds the loop, because the app's clock moves only through step().
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (!done() && System.nanoTime() < end) step()
        // This fails the test if the deadline passed before [done] held.
        assertTrue(done())
    }

    /** Waits for [text], then taps the first node showing it. */
    fun tap(text: String) {
        runUntil { shown(text) }
        rule.onAllNodes(hasText(text, substring = true)).onFirst().performClick()
        // One step lets the tap's effects begin.
        step()
    }

    /** From the launcher activity's start to the home screen (its enter button shows). */
    fun toHome(): Journey {
        // With auto-advance on, the endlessly repeating badge animation would keep the test from
        // ever going idle.
        rule.mainClock.autoAdvance = false
        runUntil { shown("ورود") }
        return this
    }
}
