package ir.valsaria.sarnakh

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.billing.AdLoader
import com.goterl.lazysodium.LazySodiumAndroid
import com.goterl.lazysodium.SodiumAndroid
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import ir.valsaria.sarnakh.components.AnimatedBackgroundPanel
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.TintViewModel

/** The launcher activity, a Hilt entry point: MainActivityContextListener injects it. */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    /**
     * Code outside this class reads and sets this flag.
     */
    @JvmField
    var injected = false

    /**
     * The component manager is created lazily, on first use, after construction has finished.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The same instances as the composition's viewModel() calls return. */
    val appViewModel: AppViewModel by viewModels()
    /**
     * This view model uses the Hilt factory from defaultViewModelProviderFactory below, like
     * appViewModel.
     */
    val tintViewModel: TintViewModel by viewModels()

    val levelManager by lazy { LevelManager(this) }
    val adLoader by lazy { AdLoader(this) }
    /**
     * Creating this touches appViewModel only on first use, which must come after the activity is
     * attached to its application.
     */
    val transactionManager by lazy { TransactionManager(appViewModel, this, LazySodiumAndroid(SodiumAndroid())) }

    /** The background panel with its themed scaffold, the root of the content. */
    val ui = AnimatedBackgroundPanel()

    /**
     * A single instance is used so that onDestroy unregisters the same receiver that onCreate
     * registered.
     */
    private val screenStateReceiver = ScreenStateReceiver()

    init {
        // The listener runs when the context becomes available, during super.onCreate and before
        // the rest of onCreate.
        addOnContextAvailableListener(MainActivityContextListener(this))
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Hilt's factory builds the view models of ViewModelComponentImpl's map. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is added after super.onCreate, so it receives the lifecycle events from
        // that point on.
        lifecycle.addObserver(AppLifecycleObserver(this))
        // The receiver fires when the screen turns off and when the user unlocks the device.
        val screenEvents = IntentFilter(Intent.ACTION_SCREEN_OFF).apply { addAction(Intent.ACTION_USER_PRESENT) }
        // The receiver is not exported, but system broadcasts still reach it.
        ContextCompat.registerReceiver(this, screenStateReceiver, screenEvents, ContextCompat.RECEIVER_NOT_EXPORTED)
        // From Android 13 on, reminders and push notifications show only with this permission (BootReceiver checks it)
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        // The window set up, the background panel's tint layer and scaffold, and the app's NavHost
        val content = MainActivityContent(this, 1)
        // The content function is called with the current composer and no changed flags.
        setContent { content(currentComposer, 0) }
    }

    override fun onDestroy() {
        // This must come before super.onDestroy, pairing with the registration in onCreate.
        // Unregistering twice throws.
        unregisterReceiver(screenStateReceiver)
        super.onDestroy()
    }
}
