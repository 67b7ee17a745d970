package ir.valsaria.pushsdk

import android.app.NotificationChannel
import android.app.NotificationManager

/** The app's notification channel "159807", for the reminders and the push notifications alike. */
object NotificationChannels {
    /**
     * Posted notifications and channel registration both use this id. Changing it creates a
     * separate channel.
     */
    const val ID = "159807"
    private var built: NotificationChannel? = null

    /** Builds the channel once; the caller registers it with its NotificationManager. */
    fun ensureChannel() {
        // Only the first call builds the channel. Later calls keep that same instance.
        if (built == null) built = NotificationChannel(ID, "Sarnakh", NotificationManager.IMPORTANCE_DEFAULT)
    }

    /**
     * This throws a NullPointerException unless ensureChannel has run first.
     */
    fun channel(): NotificationChannel = built!!
}
