package ir.valsaria.sarnakh

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Pauses playback when the screen turns off and resumes handling on unlock.
 */
class ScreenStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> {
                // Pause only if the player exists and is playing, and remember whether it was paused here
                if (app.music.MusicPlayer.player?.isPlaying == true) {
                    println("MusicPlayer: Pausing music.")
                    // This flag records that the pause came from here, so the unlock handler can
                    // tell it apart from a user pause.
                    app.music.MusicPlayer.pausedByScreenOff = true
                    app.music.MusicPlayer.player?.pause()
                }else{
                    // Reset so a stale true from an earlier screen-off cannot trigger a resume.
                    app.music.MusicPlayer.pausedByScreenOff = false
                }
            }
            Intent.ACTION_USER_PRESENT -> {
                // Hand over to the player once the user unlocks the device
                app.music.MusicPlayer.onUnlock(context)

            }
        }
    }
}
