/*
 * Drives NotificationScheduler through the app's WorkManager, running on a clock tied to
 * Robolectric's main-looper uptime so that work delays and the visible time advance together.
 * Before each test, any existing WorkManager is dropped and a fresh one is initialized from
 * SarnakhApp's configuration. Helpers read the scheduler's stored work id from preferences and
 * pump the looper until a condition holds. The tests check that rescheduling cancels the previous
 * work, and that a due run posts its notification and queues the next one.
 */
package ir.valsaria.sarnakh.components

import android.app.NotificationManager
import android.os.Looper
import android.os.SystemClock
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ir.valsaria.sarnakh.SarnakhApp
import java.time.Duration
import java.util.Calendar
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.keystore.KeyStoreApp

/** The daily reminder, run by the app's own WorkManager. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    /**
     * Getters rather than stored values, so each use fetches the application and WorkManager as
     * they are after the setup has reinitialized WorkManager.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val workManager get() = WorkManager.getInstance(context)
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /** The app's WorkManager configuration, on a clock that moves with the main looper's, as the delays do. */
    @Before
    fun startWorkManager() {
        // WorkManager.initialize throws if an instance already exists, so any instance left by the
        // app or an earlier test is dropped first.
        KeyStoreApp.dropWorkManager()
        // Offset between wall time and uptime at setup. Adding the current uptime gives a wall
        // clock that moves only when the looper clock does. For example, wall 1 000 000 with
        // uptime 100 gives a start of 999 900, and after idleFor of 10 s the clock reads 1 010
        // 100.
        val start = System.currentTimeMillis() - SystemClock.uptimeMillis()
        val clock = object : Clock {
            override fun currentTimeMillis() = start + SystemClock.uptimeMillis()
        }
        WorkManager.initialize(context, Configuration.Builder((context as SarnakhApp).workManagerConfiguration).setClock(clock).build())
    }

    /** The pending reminder's id as the scheduler keeps it; null while it replaces one. */
    private fun scheduledWorkId(): UUID? =
        context.getSharedPreferences("NotificationPreferences", 0).getString("work_id", null)?.let(UUID::fromString)

    /** Lets the main looper's clock run, 10 s a step, and WorkManager's threads work until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        // Ten seconds of real time bound the loop. A condition still false at that point fails the
        // assert below.
        val end = System.nanoTime() + 10_000_000_000
        while (!done() && System.nanoTime() < end) {
            // Each step moves looper time on by 10 s, firing due delays. The real sleep gives
            // WorkManager's background threads time to act on them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    @Test
    fun schedulingReplacesThePendingReminderWithOneAtTheNextOccurrence() {
        // One hour ahead and one hour back from now. The second time has already passed today, so
        // its next occurrence falls tomorrow.
        val inAnHour = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
        val anHourAgo = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1) }
        NotificationScheduler.scheduleNotification(context, "t", "m", inAnHour[Calendar.HOUR_OF_DAY], inAnHour[Calendar.MINUTE])
        val first = scheduledWorkId()!!
        NotificationScheduler.scheduleNotification(context, "t", "m", anHourAgo[Calendar.HOUR_OF_DAY], anHourAgo[Calendar.MINUTE])

        // The first schedule's work is cancelled, not left running beside the new one.
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(first).get()!!.state)
        val pending = workManager.getWorkInfoById(scheduledWorkId()!!).get()!!
        assertEquals(WorkInfo.State.ENQUEUED, pending.state)
        val delay = Duration.ofMillis(pending.initialDelayMillis)
        // From an hour ago to the same time tomorrow is 23 hours, less the seconds dropped by
        // passing only hour and minute. For example, now 10:15:40 schedules 9:15, which is 22 h 59
        // min 20 s away and inside the bounds.
        assertTrue("$delay", delay > Duration.ofHours(23).minusMinutes(1) && delay <= Duration.ofHours(23))
    }

    @Test
    fun theReminderIsPostedWhenDueAndQueuesTheNextOne() {
        // Two minutes ahead; with the seconds dropped, the run is due one to two minutes out,
        // which a few looper steps reach.
        val soon = Calendar.getInstance().apply { add(Calendar.MINUTE, 2) }
        NotificationScheduler.scheduleNotification(context, "سرنخ", "بیا بازی", soon[Calendar.HOUR_OF_DAY], soon[Calendar.MINUTE])
        val first = scheduledWorkId()!!

        // The run's own reschedule cancels the stored id, its own, so it ends CANCELLED rather than SUCCEEDED.
        runUntil { scheduledWorkId().let { it != null && it != first } }
        // single() also fails if the run posted more than one notification.
        val posted = notifications.single()
        assertEquals("159807", posted.channelId)
        assertEquals("سرنخ", posted.extras.getString("android.title"))
        assertEquals("بیا بازی", posted.extras.getString("android.text"))
        val next = workManager.getWorkInfoById(scheduledWorkId()!!).get()!!
        assertEquals(WorkInfo.State.ENQUEUED, next.state)
        // The next reminder is due after a positive delay of at most one day.
        assertTrue(next.initialDelayMillis in 1..Duration.ofDays(1).toMillis())
    }
}
