/*
 * Checks that the shared MusicPlayer follows both the screen and the activity's lifecycle. A
 * Robolectric MediaPlayer is prepared on a registered fake source and handed to MusicPlayer.
 * Screen broadcasts and lifecycle moves then pause and resume it.
 */
package ir.valsaria.sarnakh

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.music.MusicPlayer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MusicTest {
    @Test
    fun musicPausesWithTheScreenOrTheAppAndResumes() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("music"), ShadowMediaPlayer.MediaInfo(60_000, 0))
            val player = MediaPlayer().apply { setDataSource("music"); prepare(); start() }
            MusicPlayer.player = player
            MusicPlayer.prepared = true
            scenario.onActivity { activity ->
                activity.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
                // Broadcasts are delivered on the paused main looper, so idle() runs the receiver
                // before the check.
                shadowOf(Looper.getMainLooper()).idle()
                assertFalse(player.isPlaying)
                activity.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(player.isPlaying)
            }

            // CREATED takes the activity through onPause and onStop, and RESUMED brings it back.
            scenario.moveToState(Lifecycle.State.CREATED)
            assertFalse(player.isPlaying)
            scenario.moveToState(Lifecycle.State.RESUMED)
            assertTrue(player.isPlaying)
            // Cleared so the shared object does not carry this player into later tests.
            MusicPlayer.player = null
        }
    }
}
