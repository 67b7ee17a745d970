package ir.valsaria.sarnakh.jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.percentOffset
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.RemindersTest
import ir.valsaria.sarnakh.utility.AppFlags
import java.time.Duration
import java.util.UUID
import app.music.MusicPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSoundPool
import org.robolectric.shadows.util.DataSource
import stubs.server.GameServer

/** Robolectric's SoundPool shadow, which records plays, remembering each pool the app loads sounds into. */
@Implements(SoundPool::class)
class RecordingSoundPool : ShadowSoundPool() {
    @Implementation
    override fun load(context: Context, resId: Int, priority: Int): Int {
        // pools is a set, so a pool that loads several sounds is recorded once.
        pools += this
        return super.load(context, resId, priority)
    }

    companion object {
        /**
         * Held in the companion, so it outlives each test; the test class's reset clears it.
         */
        val pools = mutableSetOf<RecordingSoundPool>()
        /**
         * False when no pool has loaded anything, and true if any recorded pool played the
         * resource.
         */
        fun played(resId: Int) = pools.any { it.wasResourcePlayed(resId) }
    }
}

/** Jobs 13 (sound and music) and 14 (reminders and push notifications), from the launcher activity through the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingSoundPool::class])
class SoundReminderJobsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val journey = Journey(rule)

    companion object {
        /** The game server runs before the app starts, as the app's start reads its setting. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs once for the class, not once per test, so every test shares one server.
            GameServer.start()
        }
    }

    /** Home starts the music and schedules the reminder: the player and the flag go back to their start (the test application drops WorkManager). */
    @After
    fun reset() {
        // MusicPlayer keeps its state outside the activity, so every field goes back to its start
        // here. The player is released before it is dropped, so the next test's home creates a
        // fresh one.
        MusicPlayer.player?.release()
        MusicPlayer.player = null
        MusicPlayer.prepared = false
        MusicPlayer.muted = false
        MusicPlayer.playing = false
        MusicPlayer.pausedByScreenOff = false
        RecordingSoundPool.pools.clear()
        journey.dropReminder()
    }

    private fun start() {
        // Set before home opens, so home schedules the reminder.
        AppFlags.scheduleReminder.value = true
        journey.notFirstLaunch()
    }

    /**
     * Fetching nodes instead of asserting existence lets callers poll this without it throwing.
     */
    private fun guideShows(page: Int) = rule.onAllNodesWithContentDescription("Guide Page $page").fetchSemanticsNodes().isNotEmpty()

    /** The level screen's menu button, at its top start corner (the layout runs right to left). */
    private fun tapMenuButton() {
        // The offset is in pixels from the root's top left. Right to left, the start corner is the
        // right edge: on a 1080 px wide root the tap lands at x 1064, y 16.
        rule.onRoot().performTouchInput { click(Offset(width - 16f, 16f)) }
        // Gives the menu frames to open before the caller looks for it.
        repeat(5) { journey.step() }
    }

    @Test
    fun mutingStopsTheClickSoundsAndTheMusicFollowsTheScreenOffAndOn() {
        // The device's part: the background music's media, as MediaPlayer.create(context, R.raw.background_music) opens it
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${rule.activity.packageName}/${R.raw.background_music}"),
            ShadowMediaPlayer.MediaInfo(60_000, 0)
        )
        start()
        journey.toHome()
        // The player plays only once it is prepared and started, which may take a few frames after
        // home shows.
        journey.runUntil { MusicPlayer.player?.isPlaying == true }
        // The same player is checked throughout, even if MusicPlayer.player changes later.
        val music = MusicPlayer.player!!
        rule.activity.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        journey.step()
        assertFalse(music.isPlaying)
        // The music resumes on unlock (user present), not on screen on.
        rule.activity.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        journey.step()
        assertTrue(music.isPlaying)

        // Level 1 from the levels page; its guide goes on with a tap on the start half, eight pages
        journey.tap("ورود")
        journey.runUntil { journey.shown("1-") }
        // onFirst because more than one node may carry the text "1".
        rule.onAllNodes(hasText("1")).onFirst().performClick()
        journey.runUntil { guideShows(1) }
        repeat(10) { journey.step() }
        for (page in 1..8) {
            journey.runUntil(5) { guideShows(page) }
            // Right to left, 75% of the width from the left edge is in the start half, which turns
            // the page on.
            rule.onNodeWithContentDescription("Guide Page $page").performTouchInput { click(percentOffset(0.75f, 0.5f)) }
            repeat(3) { journey.step() }
        }
        // The menu button clicks, and opens the game menu with its sound switch
        tapMenuButton()
        // The first tap on the menu button played the click sound before muting.
        assertTrue(RecordingSoundPool.played(R.raw.click))
        journey.runUntil { rule.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        // The sound switch is the only toggleable node in the game menu.
        rule.onNode(isToggleable()).performClick()
        journey.step()
        assertFalse(music.isPlaying)
        // Muted: back to the game and the menu button again, no click sounds
        RecordingSoundPool.pools.forEach { it.clearPlayed() }
        rule.onAllNodesWithContentDescription("Close").onFirst().performClick()
        repeat(10) { journey.step() }
        tapMenuButton()
        journey.runUntil { rule.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(RecordingSoundPool.played(R.raw.clickjoker))
        assertFalse(RecordingSoundPool.played(R.raw.click))
    }

    @Test
    fun aReminderScheduledFromHomeIsPostedAndQueuesTheNext() {
        // The test application leaves WorkManager out, so it is started by hand for this test.
        RemindersTest().startWorkManager()
        start()
        journey.toHome()
        val ids = rule.activity.getSharedPreferences("NotificationPreferences", Context.MODE_PRIVATE)
        // The scheduled work's id is kept as a string and parsed back to a UUID. Null until home
        // has scheduled it.
        fun scheduled() = ids.getString("work_id", null)?.let(UUID::fromString)
        journey.runUntil { scheduled() != null }
        val first = scheduled()!!
        val workManager = WorkManager.getInstance(rule.activity)
        val pending = workManager.getWorkInfoById(first).get()!!
        assertEquals(WorkInfo.State.ENQUEUED, pending.state)

        // WorkManager's delay runs on the main looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pending.initialDelayMillis))
        // A new id, different from the first, shows the next reminder replaced the stored one.
        journey.runUntil { scheduled().let { it != null && it != first } }
        // single fails on zero notifications, and also on two.
        val posted = shadowOf(rule.activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("سرنخ", posted.extras.getString("android.title"))
        val next = workManager.getWorkInfoById(scheduled()!!).get()!!
        assertEquals(WorkInfo.State.ENQUEUED, next.state)
        // The next delay is positive and at most one day.
        assertTrue(next.initialDelayMillis in 1..Duration.ofDays(1).toMillis())
    }

    @Test
    fun pushNotificationsQueuedAtTheServerArePostedOnceTheAppHasStartedPollingAndTheDeviceRestarts() {
        val activity = rule.activity
        // single fails unless exactly one unfinished run of the unique work exists.
        val polling = { WorkManager.getInstance(activity).getWorkInfosForUniqueWork("PushSdkPolling").get().single { !it.state.isFinished } }
        // The app's start polled the server once; the next check is a period away
        journey.runUntil { polling().nextScheduleTimeMillis > System.currentTimeMillis() + Duration.ofMinutes(10).toMillis() }
        // The launch asks for the notification permission; it is granted further on.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        // Queued before the restart, so the poll that follows finds it.
        GameServer.queueNotification(activity.packageName, "خبر", "مرحله‌های تازه")
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        journey.runUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("خبر", notifications.allNotifications.single().extras.getString("android.title"))
        // After the restart the polling keeps its 15-minute period.
        assertEquals(Duration.ofMinutes(15).toMillis(), polling().periodicityInfo!!.repeatIntervalMillis)
    }
}
