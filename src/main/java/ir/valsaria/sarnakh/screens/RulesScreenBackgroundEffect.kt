package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableState
import app.music.MusicPlayer
import androidx.core.math.MathUtils

suspend fun rulesScreenBackgroundEffect(isBackgroundVisible: MutableState<Boolean>) {
    // Clamp the background music volume to the valid [0, 1] range before applying it
    val volume = MathUtils.clamp(0.6f, 0f, 1f)
    println("MusicPlayer: Setting volume to $volume")
    MusicPlayer.player?.setVolume(volume, volume)
    // If the coroutine is cancelled during this 1300 ms wait, the background never becomes
    // visible.
    kotlinx.coroutines.delay(1300)
    isBackgroundVisible.value = true
}
