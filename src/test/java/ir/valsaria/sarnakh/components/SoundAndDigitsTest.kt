/*
 * Composes two app components alone in MainActivity's window. The sound player's SoundPool is
 * reached through its LayerOrSoundBlock state to see which resources played while the
 * "is_sound_muted" preference is on or off. The phone and code fields are fed mixed text to see
 * what reaches their callbacks.
 */
package ir.valsaria.sarnakh.components

import android.content.Context
import android.media.SoundPool
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.MutableState
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.core.content.edit
import ir.valsaria.sarnakh.createPartOfAppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoundAndDigitsTest {
    @get:Rule
    val rule = createPartOfAppRule()

    @Test
    fun clickSoundIsNotPlayedWhileMuted() {
        // The same numeric id ResourceIdsTest pins to raw/button_click.
        val click = 2131623943
        lateinit var play: (Int) -> Unit
        rule.setContent { play = rememberSoundPlayer(listOf(click)) }
        // Lets the composition and its effects finish before the pool state is read.
        rule.waitForIdle()
        @Suppress("UNCHECKED_CAST")
        val pool = shadowOf(((play as LayerOrSoundBlock).soundPoolState as MutableState<SoundPool?>).value)
        val settings = rule.activity.getSharedPreferences("game_settings", Context.MODE_PRIVATE)

        // The flag is flipped between calls without recomposing, so the player must read the
        // preference each time it plays.
        settings.edit { putBoolean("is_sound_muted", true) }
        play(click)
        assertFalse(pool.wasResourcePlayed(click))

        settings.edit { putBoolean("is_sound_muted", false) }
        play(click)
        assertTrue(pool.wasResourcePlayed(click))
    }

    @Test
    fun phoneFieldKeepsElevenDigitsAndCodeFieldFour() {
        var phone = ""
        var code = ""
        rule.setContent {
            Column {
                PhoneNumberField(phone, { phone = it }, null)
                OtpCircles(code) { code = it }
            }
        }
        val fields = rule.onAllNodes(hasSetTextAction())
        // Separators are dropped and digits after the eleventh are cut, so "0912-345 67 89 123"
        // leaves 09123456789.
        fields[0].performTextInput("0912-345 67 89 123")
        assertEquals("09123456789", phone)
        // Letters and spaces go and only four digits stay, so "12a3 45" gives 1234.
        fields[1].performTextInput("12a3 45")
        assertEquals("1234", code)
    }
}
