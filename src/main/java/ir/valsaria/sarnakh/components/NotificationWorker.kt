/*
 * Background work that posts one notification from its input data, then hands
 * NotificationScheduler a further notification with the same title and a randomly picked line of
 * text. The first notification's text comes from the "message" key. Channel setup runs before
 * posting, on API 26 and above only.
 */
package ir.valsaria.sarnakh.components

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import ir.valsaria.pushsdk.NotificationChannels
import kotlin.random.Random

class NotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // Missing keys fall back to fixed default strings, so neither the title nor the text
        // passed on below is ever null.
        val title = inputData.getString("title") ?: "عنوان پیش‌فرض"
        val message = inputData.getString("message") ?: "متن پیش‌فرض"

        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.ensureChannel()
            manager.createNotificationChannel(NotificationChannels.channel())
        }

        val builder = NotificationCompat.Builder(applicationContext, "159807")
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(android.R.drawable.ic_dialog_info)

        // The id is always 0, so each run replaces any notification the app still shows under id 0
        // rather than adding another.
        manager.notify(0, builder.build())

        // لیست پیام‌های ترولی و دلتنگی
        val messages = arrayOf(
            "اونی که گفت نمی‌تونم، الان هنوز تو مرحله اول گیره... تو مث اون نباش 💀",
            "مغزتو گذاشتی مرخصی؟ بازی هنوز این‌جاست، تو کجایی حاجی؟ 🧳",
            "داداش یه سر بزن، بازی دلتنگت شده، زده به سیگار \uD83D\uDE36\u200D\uD83C\uDF2B\uFE0F\uD83D\uDEAC",
            "معلومه کجایی؟ رفتی تو فاز گوشه‌نشینی؟ بیا یه معما بزن بترکون 💣",
            "رفیق بودی یا رد شدی رفتی؟ بازی هنوز منتظره یه دونه‌ست مث تو 🫵",
            "حاجی بیا، رقیبات دارن رو سرت قهوه می‌خورن و رد می‌شن! ☕📉",
            "خودتو زدی به بی‌خیالی؟ این بازی با کسی شوخی نداره 😐",
            "یه زمانی با افتخار می‌گفتی معماخور! الان که می‌گم بیا، صدات درنمیاد! 😒",
            "از اون روزی که رفتی، بازی شده سرد و بی‌جون... بیا گرمش کن داداش 🔥",
            "بعضیا وقتی سخت می‌شه، می‌رن چایی می‌خورن... بعضیا میان معما رو جر می‌دن، خودت بگو کدومی؟ 🍵",
            "زنگ زدم ببینم هنوز مرد میدونی یا فقط شعار می‌دادی؟ 🎙️",
            "داداش بازیو باز کن، نترس! کسی نمی‌فهمه قفل موندی 😁",
            "یه سریا می‌گن «بازی رو ول کردم»... ولی ما می‌دونیم بازی اونا رو ول کرده 😬",
            "قول نمی‌دم راحت باشه، ولی قول می‌دم خوش‌می‌گذره 😏🎮",
            "حاجی اگه الان نیای، فردا نیا بگی چرا اون مرحله قفل شد واسه همه جز تو! 🧱",
            "رفیقِ نصفه نیمه نمی‌خوایم. یا بیا تمومش کن یا بگو خدافظ 💥"
        )
        // انتخاب یک پیام تصادفی از لیست
        val randomMessage = messages[Random.nextInt(messages.size)]

        // The fixed values 22 and 57 are passed through to the scheduler unchanged.
        NotificationScheduler.scheduleNotification(
            applicationContext,
            title,
            randomMessage,
            22, 57
        )
        // Success is returned whenever the steps above finish without throwing; nothing checks the
        // scheduling call's outcome.
        return Result.success()
    }
}
