/*
 * Builds the level screen in two stacked parts: a top bar with an animated logo and an info
 * button, then a full-size area that reads drags and animates between level pages. The drag
 * handler gets currentPage and totalLevels, and AnimatedContent reads currentPage to choose the
 * page to show. Each page is drawn by ShopScreenLambda, which receives the shared level, star and
 * unlock state along with playSound and navController.
 */
package ir.valsaria.sarnakh.screens

import android.content.SharedPreferences
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedIconButton
import ir.valsaria.sarnakh.components.AnimatedLogo
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.dialogs.NavigateOnClickAction
import ir.valsaria.sarnakh.util.scaledDp
import kotlinx.coroutines.CoroutineScope
import app.nav.ShopScreenLambda
import androidx.navigation.NavHostController
import ir.valsaria.sarnakh.model.Level

/**
 * Top bar and swipeable level page. The state holders are shared with the caller, so writes made
 * here (current page, total levels, unlocked level) are seen outside and survive recomposition.
 */
class LevelGridContent(
    private val scope: CoroutineScope,
    private val playSound: (Int) -> Unit,
    private val navController: NavHostController,
    private val currentPage: MutableIntState,
    private val totalLevels: MutableIntState,
    private val preferences: SharedPreferences,
    private val levelStars: MutableState<List<Level?>?>,
    private val maxUnlockedLevel: MutableIntState
) {

    /**
     * Because this runs on the caller's ColumnScope, the header Column and the page Box become two
     * children of the caller's Column, header first.
     */
    @Composable
    operator fun ColumnScope.invoke() {

        // zIndex 1 draws the header above its sibling page Box, so page content sliding past
        // during a transition passes underneath it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.scaledDp)
                .wrapContentHeight()
                .zIndex(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // SpaceBetween puts the logo at the left edge and the info button at the right edge.
            // The 30-unit bottom padding separates the bar from the pages.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.scaledDp, end = 10.scaledDp, bottom = 30.scaledDp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                AnimatedLogo(EnterAnimation.FromTopRight) {}

                AnimatedIconButton(
                    iconRes = R.drawable.outline_info_32,
                    width = 43.scaledDp,
                    height = 43.scaledDp,
                    enterAnimation = EnterAnimation.FromTopRight,
                    onClick = remember(playSound, navController) {
                        // Remembered against playSound and navController, so the info button keeps
                        // the same action, built with the number 3, across recompositions.
                        NavigateOnClickAction(playSound, navController, 3) as () -> Unit
                    }
                )

            }

        }

        // pointerInput is keyed on the current page index, so the gesture block is cancelled and
        // started again on every page change. The handler itself is remembered only against scope,
        // so each restart runs the same instance. The transition spec is also remembered, with the
        // argument 3, so it is built once and reused for every page change.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 15.scaledDp, end = 15.scaledDp, bottom = 30.scaledDp, top = 0.scaledDp)
                .pointerInput(currentPage.intValue,
                    remember(scope) { DragGestureHandler(scope, currentPage, totalLevels) }
                )
        ) {

            // AnimatedContent keys on the page index: each change of currentPage plays the
            // transition between the old and new page.
            AnimatedContent(
                targetState = currentPage.intValue,
                label = "SlideLevelGrid",
                transitionSpec = remember { ScreenTransitionFunction(3) as AnimatedContentTransitionScope<Int>.() -> ContentTransform }
            ) { targetLevel ->

                // Renders the level page for the current target level
                with(
                    ShopScreenLambda(
                        navController,
                        preferences,
                        playSound,
                        totalLevels,
                        levelStars,
                        maxUnlockedLevel,
                        1
                    )
                ) {
                    // Receives targetLevel, not currentPage, so the outgoing page keeps drawing
                    // its own level during the transition.
                    invoke(this@AnimatedContent, targetLevel, currentComposer, 0)
                }
            }
        }

    }
}
