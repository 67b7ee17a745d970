package ir.valsaria.sarnakh

import android.app.Application
import androidx.work.Configuration

/** The application. WorkManager starts on its first use with this configuration. */
class SarnakhApp : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
