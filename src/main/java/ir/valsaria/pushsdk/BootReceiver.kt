package ir.valsaria.pushsdk

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build

import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import androidx.core.content.ContextCompat

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // بررسی رویداد پایان بوت یا پایان بوت در حالت قفل
        if (intent.action == Intent.ACTION_BOOT_COMPLETED || intent.action == Intent.ACTION_LOCKED_BOOT_COMPLETED) {

            // ۱. بازیابی تنظیمات از حافظه
            val prefs: SharedPreferences = context.getSharedPreferences("PushSdk_Prefs", Context.MODE_PRIVATE)
            // اگر مقدار ذخیره‌شده null باشد، ادامه نمی‌دهیم
            val baseUrl = prefs.getString("prev_base_url", "") ?: return
            // The default "" stands for a value never stored, so an empty URL or key stops here too.
            val apiKey = prefs.getString("api_key", "") ?: return
            if (baseUrl.isEmpty() || apiKey.isEmpty()) return
            val installMarket = prefs.getString("installMarket", "") ?: ""

            // ۲. تنظیم فاصله زمانی پولینگ (۱۵ دقیقه)
            val interval = 15L
            val unit = TimeUnit.MINUTES

            // ۳. شروع مجدد سرویس‌ها با استفاده از PushSdk
            // فعال‌سازی Logging
            PushSdk.setLoggingEnabled(true)

            // مطمئن می‌شویم که هیچ پولینگ تکراری فعال نباشد
            WorkManager.getInstance(context).cancelUniqueWork("PushSdkPolling")

            // اجرای مجدد پولینگ
            PushSdk.enqueueWorkManagerPolling(context, baseUrl, apiKey, installMarket, interval, unit)

            // ۴. بررسی فوری نوتیفیکیشن‌ها پس از بوت
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 on, posting notifications needs a runtime permission, so the
                // immediate check runs only once it has been granted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    PushSdk.checkNotificationsNow(context)
                }
            } else {
                PushSdk.checkNotificationsNow(context)
            }
        }
    }
}
