package ir.valsaria.sarnakh.screens

import kotlinx.coroutines.delay
import navigation.DialogController
import navigation.NavigationHelper

/**
 * Shows the pre-splash screen for three seconds before moving to the splash screen.
 */
internal suspend fun preSplashScreenNavigate(navHostController: DialogController) {
    delay(3000)
    NavigationHelper.navigate(navHostController, "SPLASH_SCREEN")
}
