package ir.valsaria.sarnakh.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.database.DaoQueryAction

/**
 * One class serves several lambda shapes, chosen by kind; the casts are unchecked, so a wrong
 * argument type for the kind throws ClassCastException at call time.
 */
@Suppress("UNCHECKED_CAST")
class ScreenTransitionFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> popUpToLevels(argument as NavOptionsBuilder)
            1 -> clearPressed(argument as PopUpToBuilder)
            2 -> splashScreenAction(argument as PopUpToBuilder)
            3 -> {
                val scope = argument as AnimatedContentTransitionScope<Int>
                // The slide direction depends on whether the state value decreases or increases
                if (scope.initialState > scope.targetState) {
                    (slideInHorizontally(tween(300), DaoQueryAction(14) as (Int) -> Int) +
                            fadeIn(tween(300))) togetherWith
                            (slideOutHorizontally(tween(300), ScreenTransitionFunction(4) as (Int) -> Int) +
                                    fadeOut(tween(300)))
                } else {
                    (slideInHorizontally(tween(300), ScreenTransitionFunction(5) as (Int) -> Int) +
                            fadeIn(tween(300))) togetherWith
                            (slideOutHorizontally(tween(300), DaoQueryAction(14) as (Int) -> Int) +
                                    fadeOut(tween(300)))
                }
            }
            // Negates the offset so the slide runs from the opposite edge, e.g. a full width of
            // 400 becomes -400. Kinds 4, 5 and any unknown value all do this.
            4 -> -(argument as Int)
            else -> -(argument as Int)
        }
    }
}

// The navigation options of kinds 0 to 2.

/** Back to the levels screen, keeping the one below and never putting a second on top. */
@Suppress("UNCHECKED_CAST")
private fun popUpToLevels(options: NavOptionsBuilder) {
    options.popUpTo("LEVELS_SCREEN", ScreenTransitionFunction(1) as PopUpToBuilder.() -> Unit)
    options.launchSingleTop = true
}

/** Pops up to the destination and keeps it. */
private fun clearPressed(popUpTo: PopUpToBuilder) {
    popUpTo.inclusive = false
}

/** Pops the destination too: the splash's way on leaves nothing below. */
private fun splashScreenAction(popUpTo: PopUpToBuilder) {
    popUpTo.inclusive = true
}
