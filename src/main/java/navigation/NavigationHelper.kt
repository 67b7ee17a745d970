package navigation

import androidx.navigation.NavController

/** The NavController under the names e.kt's case 6 (on to the shop) uses. */
typealias NavigationController = NavController

object NavigationHelper {
    @JvmStatic
    fun navigate(navController: NavController, route: String) = navController.navigate(route)
}
