package app.music

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import ir.valsaria.sarnakh.R

/**
 * The app's background music: one looping player of the raw resource `background_music`, silent
 * while the game settings' `is_sound_muted` is set. It pauses when the app leaves the foreground or
 * the screen goes off, and resumes when the app comes back or, after a screen-off pause, on unlock.
 */
object MusicPlayer {
    /**
     * Shared by the whole process; start creates it only once.
     */
    var player: MediaPlayer? = null
    var muted = false
    var prepared = false
    var playing = false

    /** Set when the screen going off paused the music, so that unlocking resumes it. */
    var pausedByScreenOff = false

    /** Creates and starts the player once, unless the settings say muted. */
    fun start(context: Context) {
        // Muted is read again on every start, so a setting changed since the last call takes
        // effect here.
        muted = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE).getBoolean("is_sound_muted", false)
        if (player == null) {
            try {
                // create returns null on failure; prepared then stays false, and resume never
                // starts the player.
                player = MediaPlayer.create(context.applicationContext, R.raw.background_music)?.apply { isLooping = true }
                prepared = player != null
            } catch (e: Exception) {
                println("MusicPlayer: Failed to prepare."); e.printStackTrace()
            }
        }
        // Runs even when the player already existed, so calling start again restarts paused music
        // unless muted.
        resume()
    }

    /** The app came to the foreground (true) or left it (false). */
    @JvmStatic
    fun onForeground(activity: Activity, foreground: Boolean) {
        // Leaving the foreground always pauses the music, whatever the screen-off flag says.
        if (!foreground) {
            pause()
        } else if (!pausedByScreenOff) {
            resume()
        }
    }

    /** The user unlocked the device: resume what the screen going off paused. */
    fun onUnlock(context: Context) {
        if (pausedByScreenOff) {
            pausedByScreenOff = false
            resume()
        }
    }

    private fun resume() {
        // Does nothing while muted, unprepared, with no player, or when already playing.
        if (!muted && prepared && player?.isPlaying == false) {
            player?.start()
            playing = true
        }
    }

    private fun pause() {
        if (player?.isPlaying == true) player?.pause()
        // Cleared even when nothing was playing, so playing is false after every pause.
        playing = false
    }
}

