/*
 * Wraps ScreenBody in an AnimatedContainer that plays the bottom-left entry animation, and passes
 * all six parameters through unchanged and in the same order. As a ColumnScope extension, it can
 * only be called inside a Column.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ir.valsaria.sarnakh.components.AnimatedContainer
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.viewModel.MainViewModel

@Composable
fun ColumnScope.ColumnContent(
    progress: MutableIntState,
    onSelect: (Int) -> Unit,
    viewModel: MainViewModel,
    scale: State<Float>,
    alpha: State<Float>,
    expanded: MutableState<Boolean>
) {
    AnimatedContainer(EnterAnimation.FromBottomLeft) {
        ScreenBody(progress, onSelect, viewModel, scale, alpha, expanded)
    }
}
