/*
 * Checks the code-verification dialog against the game server. Each test starts the server, asks
 * it for a code for one fixed number, and shows the dialog with a confirm callback that sets
 * confirmed. Tests read the sent code from the server's log, type a code and tap confirm. They
 * then check stored preferences, shown texts, the callback flag and the number's SMS count in the
 * log.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import api.ApiClient
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.createPartOfAppRule
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.model.OtpRequest
import ir.valsaria.sarnakh.utility.appPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.GameServer

/** The verify dialog in MainActivity's window, against the game server stand-in. */
@RunWith(RobolectricTestRunner::class)
class VerifyMenuTest {
    @get:Rule
    val rule = createPartOfAppRule()
    private val phone = "09120000002"
    private var confirmed = false

    @Before
    fun showDialog() {
        GameServer.start()
        // The request comes before the dialog is shown, so the log already holds an SMS line that
        // sentCode can read.
        runBlocking { ApiClient.apiService().requestOtp(OtpRequest(phone)) }
        rule.setContent { VerifyMenu(true, phone, {}, { confirmed = true }) }
    }

    private fun smsCount() = GameServer.log.count { it.startsWith("SMS to $phone") }
    /**
     * The code is the last four characters of the newest SMS log line for this number; last throws
     * if there is none.
     */
    private fun sentCode() = GameServer.log.last { it.startsWith("SMS to $phone") }.takeLast(4)
    private fun text(id: Int) = rule.activity.getString(id)

    private fun submit(code: String) {
        rule.onNode(hasSetTextAction()).performTextInput(code)
        rule.onNodeWithText(text(R.string.confirm_code)).performClick()
    }

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun waitForText(text: String) = rule.waitUntil(10_000) { shows(text) }

    @Test
    fun theSentCodeStoresTheTokenAndNumber() {
        submit(sentCode())
        waitForText(text(R.string.svc_success_title))
        assertTrue(appPreferences(rule.activity).getString("token", "")!!.startsWith("Bearer "))
        assertEquals(phone, appPreferences(rule.activity).getString("mobile_number", null))

        // onLast picks the last matching node in the tree when more than one node shows this text.
        rule.onAllNodesWithText(text(R.string.confirm_sync)).onLast().performClick()
        rule.waitUntil(10_000) { confirmed }
    }

    @Test
    fun aWrongCodeShowsTheServersError() {
        // The wrong code is one more than the sent code, wrapped at 10,000 and padded to four
        // digits, so it always differs: 0412 gives 0413, and 9999 gives 0000.
        submit("%04d".format((sentCode().toInt() + 1) % 10_000))
        waitForText("کد واردشده نامعتبر یا منقضی شده است")
        rule.onNodeWithText("The code does not match the one sent last").assertExists()
        assertEquals(null, appPreferences(rule.activity).getString("token", null))
        assertFalse(confirmed)
    }

    @Test
    fun resendIsAllowedOnlyAfterTheCountdown() {
        // With the clock held, the countdown only moves as the test advances it.
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(2_000)
        val sent = smsCount()
        // Tapping the countdown label before it ends must send nothing.
        rule.onNodeWithText("ارسال مجدد در", substring = true).performClick()
        rule.waitForIdle()
        assertEquals(sent, smsCount())

        rule.mainClock.advanceTimeBy(60_000)
        rule.onNodeWithText(text(R.string.resend_code)).performClick()
        // The resend restarts the countdown, and with it the wait.
        rule.waitUntil(10_000) { rule.mainClock.advanceTimeByFrame(); shows(" ارسال مجدد در 60 ثانیه") }
        assertEquals(sent + 1, smsCount())
        rule.onNodeWithText("ارسال مجدد در", substring = true).performClick()
        rule.waitForIdle()
        assertEquals(sent + 1, smsCount())
    }
}
