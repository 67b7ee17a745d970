/*
 * Builds the app's navigation host. The navigation controller is remembered, and the six objects
 * passed in go unchanged to the route table. The transitions and the graph builder are
 * DaoQueryAction and NavHostContentLambda instances picked by an integer and cast to the function
 * types NavHost expects.
 */
package app.nav

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.billing.AdLoader
import app.database.DaoQueryAction
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.TintViewModel

/**
 * The app's root composable (`Content`, called by MainActivityContent and app/nav/ContentLambda):
 * the NavHost on the pre-splash screen with the route table (NavHostContentLambda kind 0) and the
 * 500 ms slides (DaoQueryAction 9 to 12: in from the right, out to the left, back the other way).
 */
@Suppress("UNCHECKED_CAST")
object RootNavHost {
    @JvmStatic
    @Composable
    fun Content(
        tintViewModel: TintViewModel,
        transactionManager: TransactionManager,
        levelManager: LevelManager,
        activity: ComponentActivity,
        appViewModel: AppViewModel,
        adLoader: AdLoader,
    ) {
        // rememberNavController keeps the same controller, and with it the back stack, across
        // recompositions. The route table receives this instance, so navigating from a route moves
        // this host.
        val navController = rememberNavController()
        // The casts are unchecked, so a wrong kind fails only when NavHost invokes the function.
        // The start route has to be one the builder registers.
        NavHost(
            navController,
            startDestination = "PRE_SPLASH_SCREEN",
            enterTransition = DaoQueryAction(9) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            exitTransition = DaoQueryAction(10) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            popEnterTransition = DaoQueryAction(11) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            popExitTransition = DaoQueryAction(12) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            builder = NavHostContentLambda(
                navController, appViewModel, tintViewModel, transactionManager, levelManager, activity, adLoader, 0
            ) as NavGraphBuilder.() -> Unit,
        )
    }
}
