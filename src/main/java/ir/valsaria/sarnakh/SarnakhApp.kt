package ir.valsaria.sarnakh

import android.app.Application
import androidx.work.Configuration
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application. It builds and holds the Hilt singleton component; WorkManager starts on its
 * first use with this configuration.
 */
open class SarnakhApp : Application(), GeneratedComponentManagerHolder, Configuration.Provider {
    private val componentManager =
        ApplicationComponentManager { SingletonComponentImpl(ApplicationContextModule(this)) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        (generatedComponent() as SarnakhApp_GeneratedInjector).injectSarnakhApp(this)
        super.onCreate()
    }
}
