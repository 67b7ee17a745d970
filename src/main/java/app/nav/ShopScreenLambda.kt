/*
 * Supplies composable content for two places from one class. Kind 0 shows ShopScreen from the
 * captured controller, TintViewModel, activity, TransactionManager, AppViewModel and ShopHandler.
 * Other kinds show one LevelPage, which takes its page index from the second argument and its
 * remaining inputs from captured states, preferences and a page-change callback.
 */
package app.nav

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.security.crypto.EncryptedSharedPreferences
import ir.valsaria.sarnakh.screens.LevelPage
import ir.valsaria.sarnakh.screens.ShopScreen
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.TintViewModel
import shop.ShopHandler

/**
 * Kind 0 shows the shop route; any other kind is the animated level page content,
 * so the captured values differ per kind.
 */
class ShopScreenLambda(
    private val navController: NavHostController,
    private val viewModelOrPrefs: Any,
    private val activityOrOnPageChange: Any,
    private val transactionManagerOrIntState: Any,
    private val appViewModelOrMapState: Any,
    private val shopHandlerOrIntState: Any,
    private val kind: Int,
): Function4<AnimatedContentScope, Any, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: AnimatedContentScope,
        p2: Any,
        p3: Composer,
        p4: Int
    ) {
        // Kind 0 ignores p2.
        when (kind) {
            0 -> p3.content { ShopScreen(
                navController, viewModelOrPrefs as TintViewModel,
                activityOrOnPageChange as ComponentActivity,
                transactionManagerOrIntState as TransactionManager,
                appViewModelOrMapState as AppViewModel,
                shopHandlerOrIntState as ShopHandler
            ) }

            else -> {
                // For the level page, p2 must be an Int page index; any other value fails the
                // cast.
                val index = p2 as Int;
                // The two int states and the map state are read inside the content block, so
                // LevelPage receives their values as of each time the block runs, not as of
                // construction.
                p3.content { LevelPage(
                    index,
                    (transactionManagerOrIntState as MutableIntState).intValue,
                    (appViewModelOrMapState as MutableState<Map<Int, Int>>).value,
                    (shopHandlerOrIntState as MutableIntState).intValue,
                    navController,
                    viewModelOrPrefs as EncryptedSharedPreferences,
                    activityOrOnPageChange as (Int) -> Unit
                ) }
            }
        }
    }
}
