package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.valsaria.sarnakh.screens.PreSplashScreen
import ir.valsaria.sarnakh.screens.RulesScreen
import ir.valsaria.sarnakh.screens.SplashScreen
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.TintViewModel

/**
 * Kinds 0 and 1 need an AppViewModel and any other kind needs an TintViewModel; the cast fails
 * otherwise.
 */
class ComposableScreenLambda(
    private val navController: NavHostController,
    private val viewModel: ViewModel,
    private val kind: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        when(kind) {
            0 -> p3.content { PreSplashScreen(navController, viewModel as AppViewModel) }
            1 -> p3.content { SplashScreen(navController, viewModel as AppViewModel) }
            else -> {
                // The route always holds the segment; a missing one would show the check rules ("0").
                val level = p2.arguments?.getString("state")
                p3.content { RulesScreen(navController, viewModel as TintViewModel, level ?: "0") }
            }
        }
    }
}
