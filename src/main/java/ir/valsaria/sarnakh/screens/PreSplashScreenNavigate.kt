/*
 * Waits three seconds and then navigates to the SPLASH_SCREEN route; cancelling the calling
 * coroutine during the wait stops the navigation.
 */
package ir.valsaria.sarnakh.screens

import kotlinx.coroutines.delay
import androidx.navigation.NavHostController

internal suspend fun preSplashScreenNavigate(navHostController: NavHostController) {
    delay(3000)
    navHostController.navigate("SPLASH_SCREEN")
}
