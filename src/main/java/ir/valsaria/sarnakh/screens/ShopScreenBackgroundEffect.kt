/*
 * Sets the music player's volume, waits 1.3 seconds, then reveals the background before hopping to
 * the IO dispatcher and back.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun shopScreenBackgroundEffect(
    isBackgroundVisible: MutableState<Boolean>
) {
    // The 0.6 volume is kept within 0 to 1.
    val v = 0.6f.coerceIn(0f, 1f)
    println("MusicPlayer: Setting volume to $v")
    // Skipped when no player exists.
    app.music.MusicPlayer.player?.setVolume(v, v)
    delay(1300)
    isBackgroundVisible.value = true
    withContext(Dispatchers.IO) { shopScreenIoWork() }
}
