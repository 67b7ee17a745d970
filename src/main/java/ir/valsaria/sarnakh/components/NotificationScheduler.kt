/*
 * Schedules one notification with WorkManager at the next occurrence of a given hour and minute,
 * passing title and message to NotificationWorker as input data. The id of the queued request is
 * kept in SharedPreferences under work_id, so each call cancels the request left by the previous
 * call before it enqueues a new one.
 */
package ir.valsaria.sarnakh.components

import android.content.Context

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

object NotificationScheduler {
    @JvmStatic
    fun scheduleNotification(context: Context, title:String?, message: String, hour: Int, minute: Int) {
        val sharedPref = context.getSharedPreferences("NotificationPreferences", Context.MODE_PRIVATE)

        // لغو Work قبلی اگر وجود داشته باشد
        val previousWorkId = sharedPref.getString("work_id", null)
        // UUID.fromString throws if the stored value is not a valid UUID.
        if (previousWorkId != null) {
            WorkManager.getInstance(context).cancelWorkById(UUID.fromString(previousWorkId))
            sharedPref.edit().remove("work_id").apply()
        }

        // زمان فعلی
        val currentTime = Calendar.getInstance()
        val scheduledTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }

        // اگر زمان هدف قبل از فعلی باشد، یک روز به جلو منتقل کن
        if (scheduledTime.before(currentTime)) {
            // For example, at 14:30 a 9:00 target is already past, so it moves to 9:00 tomorrow,
            // 18.5 hours away; a target in the current minute also rolls over once any seconds
            // have passed.
            scheduledTime.add(Calendar.DAY_OF_YEAR, 1)
        }

        val initialDelay = scheduledTime.timeInMillis - currentTime.timeInMillis

        val data = Data.Builder()
            .putString("title", title)
            .putString("message", message)
            .build()

        val workRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
            .setInputData(data)
            .setInitialDelay(TimeUnit.MILLISECONDS.toSeconds(initialDelay), TimeUnit.SECONDS)
            .build()

        WorkManager.getInstance(context).enqueue(workRequest)
        // Saved after enqueue so the next call can find and cancel this request.
        sharedPref.edit().putString("work_id", workRequest.id.toString()).apply()
    }

}
