package ir.valsaria.sarnakh

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import ir.valsaria.sarnakh.components.AnimatedBackgroundPanel

/** The launcher activity. */
class MainActivity : ComponentActivity() {
    /** The background panel with its themed scaffold, the root of the content. */
    val ui = AnimatedBackgroundPanel()

    private val screenStateReceiver = ScreenStateReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(AppLifecycleObserver(this))
        val screenEvents = IntentFilter(Intent.ACTION_SCREEN_OFF).apply { addAction(Intent.ACTION_USER_PRESENT) }
        ContextCompat.registerReceiver(this, screenStateReceiver, screenEvents, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        unregisterReceiver(screenStateReceiver)
        super.onDestroy()
    }
}
