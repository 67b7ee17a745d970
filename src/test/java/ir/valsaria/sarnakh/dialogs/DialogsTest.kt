/*
 * Sets single dialogs and menus as the window's content under the part-of-app rule and drives them
 * with Compose test input. The login dialog is run with GameServer either running or stopped. The
 * game menu's sound switch is checked against the "game_settings" preferences and MusicPlayer. The
 * tests also cover a success StatusDialog's confirm button and PointerClickHandler's press state
 * on a cancelled touch.
 */
package ir.valsaria.sarnakh.dialogs

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import ir.valsaria.sarnakh.createPartOfAppRule
import ir.valsaria.sarnakh.R
import app.music.MusicPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.GameServer

/** The login dialog's terms box: the card's one clickable part with no text, role or text field of its own (unmerged tree). */
fun termsBox(context: Context) =
    hasClickAction() and hasAnySibling(hasText(context.getString(R.string.accept_terms))) and !hasSetTextAction() and
        /**
         * Each negation rules out another clickable node beside the terms text: the phone field by
         * its set-text action, the send button by its child text, and controls that declare a
         * role.
         */
        !hasAnyChild(hasText(context.getString(R.string.login_send_code))) and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Role)

/** The login dialog, its status dialog, the game menu and the main menu's press row, shown in the app's window, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    @get:Rule
    val rule = createPartOfAppRule()

    private fun string(id: Int) = rule.activity.getString(id)

    /** Shows the login dialog, enters the number, accepts the terms and asks for the code. */
    private fun logIn(phone: String, onOkay: (String) -> Unit) {
        // The test watches only onOkay; the other callbacks are empty.
        rule.setContent { LoginMenu(true, {}, onOkay, {}) }
        rule.onNode(hasSetTextAction()).performTextInput(phone)
        // Searched in the unmerged tree, where the box and its sibling text are separate nodes
        // that hasAnySibling can relate.
        rule.onNode(termsBox(rule.activity), useUnmergedTree = true).performClick()
        rule.onNodeWithText(string(R.string.login_send_code)).performClick()
    }

    @Test
    fun aNumberTheServerSendsACodeToOpensTheVerifyStep() {
        GameServer.start()
        var verifying: String? = null
        logIn("09120000007") { verifying = it }
        // The request answers asynchronously, so the test waits up to 10 s for onOkay to hand back
        // the number.
        rule.waitUntil(10_000) { verifying != null }
        assertEquals("09120000007", verifying)
        // The server logs each code it sends as an SMS line naming the number.
        assertTrue(GameServer.log.any { it.startsWith("SMS to 09120000007") })
    }

    @Test
    fun withoutTheServerTheErrorShowsAndTheVerifyStepStaysClosed() {
        GameServer.start()
        // Started and then stopped, so the request finds no server. The finally block restarts it
        // for the tests that follow.
        GameServer.stop()
        try {
            var verifying: String? = null
            logIn("09120000008") { verifying = it }
            // Waits for the dialog's connection error text; onOkay must not have fired.
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("خطا در اتصال به سرور")).fetchSemanticsNodes().isNotEmpty() }
            assertNull(verifying)
        } finally {
            GameServer.start()
        }
    }

    @Test
    fun theGameMenusSoundSwitchStoresTheChoice() {
        val settings = rule.activity.getSharedPreferences("game_settings", Context.MODE_PRIVATE)
        rule.setContent { GameMenu(rememberNavController(), true, {}, {}) }
        // The menu's only toggleable node is the sound switch. The first click mutes and the
        // second unmutes. The two reads use opposite defaults, so each assert depends on a value
        // actually stored.
        rule.onNode(isToggleable()).performClick()
        assertTrue(settings.getBoolean("is_sound_muted", false))
        assertTrue(MusicPlayer.muted)
        rule.onNode(isToggleable()).performClick()
        assertFalse(settings.getBoolean("is_sound_muted", true))
        assertFalse(MusicPlayer.muted)
    }

    @Test
    fun aSuccessWithoutItsOwnConfirmActionClosesOnConfirm() {
        var visible by mutableStateOf(true)
        // With no confirm action of its own, the lambda passed here is the only thing that can
        // clear visible. The wait therefore shows that the confirm button falls back to it.
        rule.setContent { StatusDialog(visible, true, null, null, { visible = false }, null) }
        rule.onNodeWithText(string(R.string.confirm_sync)).performClick()
        rule.waitUntil(10_000) { !visible }
    }

    @Test
    fun aPressRowsCancelledPressLeavesItUnpressedAndUnclicked() {
        val pressed = mutableStateOf(false)
        var clicks = 0
        // PointerClickHandler is the pointerInput block itself, and the press state is passed in
        // so the test can read it.
        rule.setContent { Box(Modifier.size(100.dp).testTag("row").pointerInput(Unit, PointerClickHandler({ clicks++ }, pressed))) }
        rule.onNodeWithTag("row").performTouchInput { down(center) }
        assertTrue(pressed.value)
        // A cancel after down must clear pressed and fire no click.
        rule.onNodeWithTag("row").performTouchInput { cancel() }
        assertFalse(pressed.value)
        assertEquals(0, clicks)
    }
}
