package ir.valsaria.sarnakh.dialogs

import android.content.Context
import kotlinx.metadata.MainMenuHelper

/**
 * Delegates to MainMenuHelper; the context passed in is used to show the menu.
 */
fun openMainMenu(context: Context) {
    MainMenuHelper.show(context)
}
