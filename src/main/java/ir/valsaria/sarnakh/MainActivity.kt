package ir.valsaria.sarnakh

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.goterl.lazysodium.LazySodiumAndroid
import com.goterl.lazysodium.SodiumAndroid
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.AppViewModel2

/** The launcher activity, a Hilt entry point: MainActivityContextListener injects it. */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    @JvmField
    var injected = false

    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The same instances as the composition's viewModel() calls return. */
    val appViewModel: AppViewModel by viewModels()
    val appViewModel2: AppViewModel2 by viewModels()

    val levelManager by lazy { LevelManager(this) }
    val transactionManager by lazy { TransactionManager(appViewModel, this, LazySodiumAndroid(SodiumAndroid())) }

    init {
        addOnContextAvailableListener(MainActivityContextListener(this))
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Hilt's factory builds the view models of ViewModelComponentImpl's map. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
