package ir.valsaria.sarnakh

import android.app.Application
import androidx.work.Configuration
import api.ApiClient
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import ir.valsaria.pushsdk.PushSdk
import java.util.concurrent.TimeUnit

/**
 * The application. It builds and holds the Hilt singleton component; WorkManager starts on its
 * first use with this configuration. Each start polls the game server for push notifications, as
 * BootReceiver restarts it after a reboot: the app's package name is its key.
 */
open class SarnakhApp : Application(), GeneratedComponentManagerHolder, Configuration.Provider {
    /**
     * The component is built on the first generatedComponent call and then kept for the life of
     * the process.
     */
    private val componentManager =
        ApplicationComponentManager { SingletonComponentImpl(ApplicationContextModule(this)) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        (generatedComponent() as SarnakhApp_GeneratedInjector).injectSarnakhApp(this)
        super.onCreate()
        // Without the server setting every server call fails, so there is nothing to poll
        ApiClient.baseUrl?.let { PushSdk.enqueueWorkManagerPolling(this, it, packageName, "myket", 15, TimeUnit.MINUTES) }
    }
}
