/*
 * After a 100 ms pause, clears the pressed flag and opens the route for that level.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay

val onPressAction: suspend (Int, NavHostController, MutableState<Boolean>) -> Unit = { levelNumber, navHostController, isPressed ->
delay(100)
isPressed.value = false
navHostController.navigate(
"LEVEL_SCREEN/${levelNumber}") {
    // Clears the back stack above the start destination, which stays.
    popUpTo(navHostController.graph.startDestinationId) {
        inclusive = false
    }
    launchSingleTop = true
}}
