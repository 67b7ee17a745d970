/*
 * Starts the background music, sets both channels to volume 0.6 and configures the tint view
 * model. After one second it calls onBackgroundLoaded, and if MusicPlayer has no player, the
 * volume step is skipped.
 */
package ir.valsaria.sarnakh.screens

import android.content.Context
import ir.valsaria.sarnakh.viewModel.TintViewModel
import kotlinx.coroutines.delay
import androidx.core.math.MathUtils

internal suspend fun mainScreenFadeVolume(
    context: Context,
    viewModel: TintViewModel,
    onBackgroundLoaded: () -> Unit,
) {

    app.music.MusicPlayer.start(context)
    // Clamping 0.6 to the range 0..1 leaves it at 0.6.
    val targetVolume = MathUtils.clamp(0.6f, 0f, 1f)

    println("MusicPlayer: Setting volume to $targetVolume")
    app.music.MusicPlayer.player?.setVolume(targetVolume, targetVolume)

    viewModel.configure(0.25f, 0f, 1f)
    delay(1000)
    onBackgroundLoaded()
}
