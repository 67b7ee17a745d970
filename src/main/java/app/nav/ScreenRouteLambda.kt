/*
 * Renders either the home route or the single-level route, chosen by kind. Only the secondary
 * constructors set kind, so dependency always has the type that invoke casts it to.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.valsaria.sarnakh.screens.LevelScreen
import ir.valsaria.sarnakh.screens.MainScreen
import ir.valsaria.sarnakh.viewModel.TintViewModel
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.viewModel.AppViewModel

class ScreenRouteLambda private constructor(
    val kind: Int,
    val navController: NavHostController,
    val viewModel: TintViewModel,
    val transactionManager: TransactionManager,
    val dependency: Any,
): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    // Home screen
    constructor(
        navController: NavHostController,
        viewModel: TintViewModel,
        transactionManager: TransactionManager,
        appViewModel: AppViewModel,
    ) : this(0, navController, viewModel, transactionManager, appViewModel)

    // Single level screen
    constructor(
        viewModel: TintViewModel,
        levelManager: LevelManager,
        transactionManager: TransactionManager,
        navController: NavHostController,
    ) : this(1, navController, viewModel, transactionManager, levelManager)

    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        // Neither kind uses the animation scope or the int argument.
        when (kind) {
            // The home screen receives the captured TintViewModel and TransactionManager, plus the
            // AppViewModel held in dependency.
            0 -> p3.content { MainScreen(navController, viewModel, transactionManager, dependency as AppViewModel) }
            else -> {
                // The level segment is passed on as is, so a missing argument reaches LevelScreen
                // as null, unlike the rules route, which falls back to "0".
                val arg = p2.arguments?.getString("level")
                p3.content { LevelScreen(
                    viewModel, arg,
                    dependency as LevelManager, transactionManager,
                    navController) }
            }
        }
    }
}
