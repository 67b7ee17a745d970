/*
 * Implements a click handler as a function object whose kind picks one of two behaviours, with
 * payload and state read differently for each. Kind 0 advances a 1-based page counter held in a
 * MutableIntState and, at page 8, calls payload as a completion callback. Any other kind toggles
 * background music through the shared MusicPlayer object, stores the flag as is_sound_muted in the
 * game_settings preferences, and copies the result into a Boolean state. Callers must pass
 * matching types, or the casts fail at run time.
 */
package ir.valsaria.sarnakh.dialogs

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import ir.valsaria.sarnakh.R
import app.music.MusicPlayer

class GuidePageOrMuteClick(
    private val playSound: (Int) -> Unit,
    private val payload: Any,
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val page = state as MutableIntState
                // Below 8 the counter grows by one; at 8 or above the page stays put and payload
                // runs instead.
                if (page.intValue < 8) {
                    playSound(R.raw.parch)
                    page.intValue += 1
                } else {
                    playSound(R.raw.parch)
                    (payload as () -> Unit)()
                }
            }
            else -> {
                playSound(R.raw.parch)
                val context = payload as Context

                // منطق پخش یا توقف موسیقی زمینه
                if (MusicPlayer.muted) { // اگر بی‌صدا بود، صدا را روشن کن
                    println("MusicPlayer: Unmuting music.")
                    MusicPlayer.muted = false
                    context.getSharedPreferences("game_settings", Context.MODE_PRIVATE)
                        .edit { putBoolean("is_sound_muted", false) }
                    if (MusicPlayer.prepared) {
                        MusicPlayer.player?.setVolume(
                            0.6f,
                            0.6f
                        )
                        try {
                            // If start throws, playing stays unset, because the assignment follows
                            // start on the same line.
                            MusicPlayer.player?.start(); MusicPlayer.playing = true
                            println("MusicPlayer: Music started after unmute.")
                        } catch (e: Exception) {
                            println("MusicPlayer: Failed to start after unmute."); e.printStackTrace()
                        }
                    }
                } else { // اگر صدا داشت، بی‌صدایش کن
                    println("MusicPlayer: Muting music.")
                    MusicPlayer.player?.setVolume(0f, 0f)
                    MusicPlayer.player?.pause()
                    MusicPlayer.muted = true
                    MusicPlayer.playing = false
                    context.getSharedPreferences("game_settings", Context.MODE_PRIVATE)
                        .edit { putBoolean("is_sound_muted", true) }
                }
                // Ensure state is boolean and reflects MusicPlayer.muted
                val mutedBoolValue = MusicPlayer.muted
                // The state receives the mute flag, so true means muted, and that value is then
                // written to preferences again.
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Boolean>).value = mutedBoolValue
                // Save the current mute state to SharedPreferences
                val newMuteState = (state as MutableState<Boolean>).value
                context.getSharedPreferences("game_settings", Context.MODE_PRIVATE)
                    .edit { putBoolean("is_sound_muted", newMuteState) }
            }
        }
    }
}
