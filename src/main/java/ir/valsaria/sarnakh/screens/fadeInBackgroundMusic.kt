/*
 * Sets the shared music player's volume, then waits 1.3 seconds before marking the background
 * visible.
 */
package ir.valsaria.sarnakh.screens

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun fadeInBackgroundMusic(
    isBackgroundVisible: MutableState<Boolean>
) {
    val volume = 0.2f.coerceIn(0f, 1f)
    println("MusicPlayer: Setting volume to $volume")
    // Shared background music player, may not be created yet
    val player: MediaPlayer? = app.music.MusicPlayer.player
    // When no player exists yet, the volume change is skipped, but the delay and visibility change
    // still run.
    player?.setVolume(volume, volume)
    delay(1300)
    isBackgroundVisible.value = true
}
