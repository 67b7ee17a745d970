package app.settings

import android.content.Context
import androidx.core.content.edit

/** The player's settings (the main menu's theme choice), kept in the game settings' preferences. */
object Settings {
    /**
     * Only changes the stored value when save is called; load overwrites it from the preferences,
     * false when unset.
     */
    var darkMode = false

    fun load(context: Context) {
        darkMode = context.getSharedPreferences("game_settings", Context.MODE_PRIVATE).getBoolean("dark_mode", false)
    }

    fun save(context: Context) {
        // edit applies asynchronously, so the write may land after this returns.
        context.getSharedPreferences("game_settings", Context.MODE_PRIVATE).edit { putBoolean("dark_mode", darkMode) }
    }
}
