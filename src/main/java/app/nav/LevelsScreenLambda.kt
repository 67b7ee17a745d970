/*
 * Supplies the LEVELS_SCREEN route content: invoking it hands the composer a block that shows
 * LevelsScreen with the captured controller, the shared TintViewModel and the LevelManager, while
 * the scope, entry and int arguments go unused.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ir.valsaria.sarnakh.screens.LevelsScreen
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.viewModel.TintViewModel

class LevelsScreenLambda(
    private val navController: NavHostController,
    private val viewModel: TintViewModel,
    private val levelManager: LevelManager
): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
        p3: Composer,
        p4: Int
    ) {
        p3.content { LevelsScreen(navController,viewModel,levelManager) }
    }
}
