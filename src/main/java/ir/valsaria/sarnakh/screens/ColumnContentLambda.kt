package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ir.valsaria.sarnakh.components.ActionIcon
import ir.valsaria.sarnakh.components.AnimatedPanel
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.components.TimerLabelContent
import ir.valsaria.sarnakh.dialogs.SetFlagAction
import ir.valsaria.sarnakh.viewModel.MainViewModel
import app.ui.scaledDp
import androidx.navigation.NavHostController

@Suppress("FunctionName")
class ColumnContentLambda(
    private val playSound: (Int) -> Unit,
    private val viewModel: MainViewModel,
    private val navController: NavHostController,
    private val counter: MutableIntState,
    private val isVisible: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val showHint: MutableState<Boolean>,
    private val hintIndex: MutableIntState,
    private val showZoomDialog: MutableState<Boolean>
) {

    /** The column's content: the top bar, then the level. */
    @Composable
    operator fun ColumnScope.invoke() = run {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = scaledDp(10), end = scaledDp(10), top = scaledDp(15)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedPanel(EnterAnimation.FromTopRight) {
                LevelScreenContent(playSound, navController, counter)
            }

            AnimatedPanel(EnterAnimation.FromTopLeft) {
                TimerLabelContent(isVisible = isVisible)
            }

            // Keyed on playSound, so the click action is rebuilt only when that callback
            // changes, and ActionIcon keeps receiving the same instance across recompositions.
            val loadFinalResult = remember(playSound) {
                SetFlagAction(playSound, showDialog, 20) as () -> Unit
            }

            ActionIcon(
                // drawable resource id
                icon = 2131165326,
                width = scaledDp(38),
                height = scaledDp(38),
                animation = EnterAnimation.FromTopLeft,
                onClick = loadFinalResult
            )
        }

        // Unkeyed remember creates the handler once for this position, so it keeps the first
        // showZoomDialog state even if a different one is passed later.
        val onShowZoomDialog = remember { ImageLoadStateHandler(showZoomDialog, 0) }
        // Reading showHint.value and hintIndex.intValue here makes this scope recompose when
        // either changes; LevelContent receives plain values, not the states.
        LevelContent(playSound, viewModel, onShowZoomDialog, showHint.value, hintIndex.intValue)
    }
}
