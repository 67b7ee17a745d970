package ir.valsaria.pushsdk

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray

/**
 * Push notifications by polling: WorkManager runs [PollingWorker], which fetches the notifications
 * pending for the app's key from the push server and posts them on [NotificationChannels]. The
 * server's base URL, key and install market are kept in "PushSdk_Prefs", where BootReceiver reads
 * them to restart the polling after a reboot.
 */
object PushSdk {
    /**
     * BootReceiver reads these same preferences, so the file name and keys must stay as they are.
     */
    private const val PREFS = "PushSdk_Prefs"
    /**
     * The unique name lets later enqueue calls replace this work instead of adding a second copy.
     */
    private const val WORK_NAME = "PushSdkPolling"
    /**
     * One client serves every poll in the process, so connections are reused.
     */
    private val client = OkHttpClient()
    /**
     * Logging is off by default, and only log reads this flag.
     */
    private var loggingEnabled = false

    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    /** Saves the server settings and polls every [interval] [unit] as the unique periodic work "PushSdkPolling". */
    fun enqueueWorkManagerPolling(
        context: Context, baseUrl: String, apiKey: String, installMarket: String, interval: Long, unit: TimeUnit
    ) {
        // The settings are saved before the work is enqueued, because the worker reads them from
        // here rather than from the request.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("prev_base_url", baseUrl)
            .putString("api_key", apiKey)
            .putString("installMarket", installMarket)
            .apply()
        // WorkManager raises any period below 15 minutes to 15 minutes.
        val request = PeriodicWorkRequestBuilder<PollingWorker>(interval, unit).build()
        // UPDATE keeps the existing work and only changes its settings. Calling this on every
        // start therefore never stacks polls.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
        // This message appears only when logging is enabled.
        log("polling $baseUrl every $interval $unit")
    }

    /** Runs one check at once, on WorkManager's background thread. */
    fun checkNotificationsNow(context: Context) {
        // Each call adds a separate one-time run, and concurrent runs are not merged.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(PollingWorker::class.java))
    }

    /** Fetches the pending notifications from the saved server and posts each one. */
    private fun checkNotifications(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // An empty or malformed saved URL makes toHttpUrl throw IllegalArgumentException, which
        // fails the run.
        val url = prefs.getString("prev_base_url", "")!!.toHttpUrl().newBuilder()
            .addPathSegments("v1/notifications")
            .addQueryParameter("api_key", prefs.getString("api_key", ""))
            .addQueryParameter("market", prefs.getString("installMarket", ""))
            .build()
        // use closes the response even when the status check throws.
        val pending = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("push server answered ${response.code}")
            // The body must be a JSON array of objects, each with title, message and id. A missing
            // field throws and ends the loop early.
            JSONArray(response.body!!.string())
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating a channel with an id that already exists does
        // not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.ensureChannel()
            manager.createNotificationChannel(NotificationChannels.channel())
        }
        // An empty array posts nothing and logs 0.
        for (i in 0 until pending.length()) {
            val item = pending.getJSONObject(i)
            val notification = NotificationCompat.Builder(context, NotificationChannels.ID)
                .setContentTitle(item.getString("title"))
                .setContentText(item.getString("message"))
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setAutoCancel(true)
                .build()
            // The server's id is the notification id, so a repeated id replaces the earlier
            // notification instead of adding one.
            manager.notify(item.getInt("id"), notification)
        }
        log("posted ${pending.length()} notifications")
    }

    private fun log(message: String) {
        if (loggingEnabled) Log.d("PushSdk", message)
    }

    /** One check per run; a failed fetch fails the run, and the periodic work tries again at its next period. */
    class PollingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        /**
         * Any exception thrown here fails only this run.
         */
        override fun doWork(): Result {
            checkNotifications(applicationContext)
            return Result.success()
        }
    }
}
