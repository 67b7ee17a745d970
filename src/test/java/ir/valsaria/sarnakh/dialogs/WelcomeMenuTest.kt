/*
 * Shows the welcome dialog with its visibility in remembered state; the dismiss callback counts
 * its calls and hides the dialog. The test taps the OK button twice and expects one dismissal and
 * the welcome text gone.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.createPartOfAppRule
import ir.valsaria.sarnakh.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The welcome dialog in MainActivity's window. The coins themselves are granted by the home screen
 * (TransactionManager.initializeCoins); the dialog's part is to report its dismissal once.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeMenuTest {
    @get:Rule
    val rule = createPartOfAppRule()

    @Test
    fun theGiftButtonDismissesTheDialogOnce() {
        var dismissals = 0
        rule.setContent {
            var visible by remember { mutableStateOf(true) }
            WelcomeMenu(visible) { dismissals++; visible = false }
        }
        val ok = rule.onNodeWithText(rule.activity.getString(R.string.welcome_ok))
        // With the clock held, both taps land before any frame can hide the dialog, so the second
        // tap tests that a repeat tap is ignored.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(2_000)
        ok.performClick()
        ok.performClick()
        // Releasing the clock lets the dismissal run; waitForIdle then lets any late second call
        // arrive before the count is checked.
        rule.mainClock.autoAdvance = true
        rule.waitUntil(10_000) { dismissals > 0 }
        rule.waitForIdle()
        assertEquals(1, dismissals)
        rule.onNodeWithText(rule.activity.getString(R.string.welcome)).assertDoesNotExist()
    }
}
