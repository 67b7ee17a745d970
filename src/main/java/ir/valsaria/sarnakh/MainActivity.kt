package ir.valsaria.sarnakh

import androidx.activity.ComponentActivity
import ir.valsaria.sarnakh.security.LevelManager

/** The launcher activity. */
class MainActivity : ComponentActivity() {
    val levelManager by lazy { LevelManager(this) }
}
