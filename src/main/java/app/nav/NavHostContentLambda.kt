/*
 * Builds both navigation host callbacks from one class. With kind 0, invoke takes a
 * NavGraphBuilder and registers seven routes, each wrapping a screen lambda that receives the
 * controller and whichever of AppViewModel, TintViewModel, TransactionManager, LevelManager,
 * activity and ShopHandler that screen needs. With any other kind, invoke takes the transition
 * scope and returns a ContentTransform. The transition path keeps a shared map from back stack
 * entry id to z-index, so each target entry is layered one above its source on forward navigation
 * and one below on pop or predictive back. Casts of the captured values fail when the kind and the
 * constructor arguments don't match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.nav

import androidx.activity.ComponentActivity
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.TintViewModel
import shop.ShopHandler

/**
 * Kind 0 registers the app's routes on the nav graph; any other kind computes the
 * content transform between two back stack entries. The captured values differ per kind.
 */
class NavHostContentLambda(
    private val navControllerOrPositions: Any,
    private val viewModelOrNavigator: Any,
    private val tintViewModelOrEnterTransition: Any,
    private val transactionManagerOrExitTransition: Any,
    private val levelManagerOrSizeTransform: Any,
    private val activityOrVisibleEntries: Any?,
    private val shopHandlerOrInPredictiveBack: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kind 0 returns Unit after registering routes; the other path returns a ContentTransform in
     * both of its branches.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // For kind 0, p1 must be the NavGraphBuilder, and each composable call adds one
                // destination keyed by its route string.
                val builder = p1 as NavGraphBuilder
                val navController = navControllerOrPositions as NavHostController
                val viewModel = viewModelOrNavigator as AppViewModel
                // PRE_SPLASH_SCREEN and SPLASH_SCREEN get ComposableScreenLambda kinds 0 and 1,
                // which cast the view model to AppViewModel, so the AppViewModel must be passed
                // here.
                builder.composable(
                    "PRE_SPLASH_SCREEN",
                    content = composableLambdaInstance(
                        920676791, true, ComposableScreenLambda(navController, viewModel, 0)
                    ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                builder.composable(
                    "SPLASH_SCREEN",
                    content = composableLambdaInstance(
                        -1746784352, true, ComposableScreenLambda(navController, viewModel, 1)
                    ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                // One TintViewModel is shared by the home, levels, rules, shop and single-level
                // routes, and one TransactionManager by the home, shop and single-level routes.
                val rulesViewModel = tintViewModelOrEnterTransition as TintViewModel
                val sessionManager = transactionManagerOrExitTransition as TransactionManager
                // The four-argument ScreenRouteLambda constructor that takes the controller first
                // selects the home screen kind.
                builder.composable(
                    "HOME_SCREEN",
                    content = composableLambdaInstance(
                        -1822622913, true, ScreenRouteLambda(navController, rulesViewModel, sessionManager, viewModel)
                    ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                val levelManager = levelManagerOrSizeTransform as LevelManager
                builder.composable(
                    "LEVELS_SCREEN",
                    content = composableLambdaInstance(
                        -1898461474, true, LevelsScreenLambda(navController, rulesViewModel, levelManager)
                    ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                // ComposableScreenLambda kind 2 reads the {state} segment back under the same
                // name; renaming one without the other makes the rules screen fall back to "0".
                builder.composable(
                    "RULES_SCREEN/{state}",
                    content = composableLambdaInstance(
                        -1974300035, true, ComposableScreenLambda(navController, rulesViewModel, 2)
                    ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                // ShopScreenLambda kind 0 shows the shop, so the activity slot must hold a
                // ComponentActivity and the last slot a ShopHandler here.
                builder.composable(
                    "SHOP_SCREEN",
                    content = composableLambdaInstance(
                        -2050138596,
                        true,
                        ShopScreenLambda(
                            navController, rulesViewModel, activityOrVisibleEntries as ComponentActivity, sessionManager, viewModel,
                            shopHandlerOrInPredictiveBack as ShopHandler, 0
                        )
                    ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                // ScreenRouteLambda reads the {level} segment under the name "level"; the
                // constructor that takes TintViewModel first selects the single-level kind.
                builder.composable(
                    "LEVEL_SCREEN/{level}",
                    content = composableLambdaInstance(
                        -2125977157, true, ScreenRouteLambda(rulesViewModel, levelManager, sessionManager, navController)
                    ) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
                )
                return Unit
            }

            else -> {
                // On the transition path, p1 is the scope between the leaving entry (initialState)
                // and the arriving entry (targetState).
                val slideDirectionAnimationScope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                val visibleEntries = (activityOrVisibleEntries as State<List<*>>).value
                // Skip the animation when the entry we leave is no longer visible
                if (visibleEntries.contains(slideDirectionAnimationScope.initialState)) {
                    val initialId = slideDirectionAnimationScope.initialState.id
                    // The map persists across calls, so each entry keeps the z-index it was given
                    // when it last arrived.
                    val positions = navControllerOrPositions as MutableObjectFloatMap<String>
                    // An entry with no stored index gets 0f, and getOrPut also stores that 0f
                    // under its id.
                    var index = positions.getOrPut(initialId) { 0f }

                    // When the initial and target entries are the same, the index passes through
                    // unchanged.
                    if (slideDirectionAnimationScope.targetState.id != initialId) {
                        val navigator = viewModelOrNavigator as ComposeNavigator
                        // Forward navigation stacks above, pops and predictive back go below
                        if (!navigator.isPop.value && !(shopHandlerOrInPredictiveBack as MutableState<Boolean>).value) {
                            index += 1f
                        } else {
                            index -= 1f
                        }
                    }
                    // Example: leaving entry a (0f) forward to b stores b at 1f; popping from b
                    // (1f) back to a stores a at 0f, so the arriving screen is drawn over the
                    // leaving one going forward and beneath it going back.
                    positions[slideDirectionAnimationScope.targetState.id] = index

                    // The enter, exit and size factories are the captured functions, each applied
                    // to the same scope, and the computed index becomes the target's z-index.
                    return ContentTransform(
                        (tintViewModelOrEnterTransition as (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition)(
                            slideDirectionAnimationScope
                        ),
                        (transactionManagerOrExitTransition as (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition)(
                            slideDirectionAnimationScope
                        ),
                        index,
                        (levelManagerOrSizeTransform as (AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?)(
                            slideDirectionAnimationScope
                        )
                    )
                } else {
                    // When the leaving entry is not visible, both sides use None, so the screen
                    // switches without animation.
                    return EnterTransition.None togetherWith ExitTransition.None
                }
            }
        }
    }
}
