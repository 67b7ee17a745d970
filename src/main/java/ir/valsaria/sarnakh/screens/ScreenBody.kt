/*
 * Draws a rounded panel as a row. On the left is a column with a label, a second label and a small
 * loading icon; on the right is a button sized by scaledDp(42). The panel's opacity follows the
 * progress state, and the button's scale and alpha follow the caller's scale and alpha states, so
 * a change to any of these recomposes it. A click runs a ClickHandler built from onSelect,
 * viewModel, progress, expanded and the constant 1.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedButton
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.components.LoadingIndicatorIcon
import ir.valsaria.sarnakh.viewModel.MainViewModel
import app.ui.scaledDp
import app.ui.scaledSp
import theme.AppTypography
import theme.PanelBackground

@Composable
fun ScreenBody(
    progress: MutableIntState,
    onSelect: (Int) -> Unit,
    viewModel: MainViewModel,
    scale: State<Float>,
    alpha: State<Float>,
    expanded: MutableState<Boolean>
) {
    // Reading progress.intValue here subscribes the row to that state: a progress of 99 gives
    // alpha 0.5, and 100 or 150 give 1. SpaceBetween pushes the text column to the start and the
    // button to the end.
    Row(
        modifier = Modifier
            .background(PanelBackground, RoundedCornerShape(scaledDp(25)))
            .padding(end = scaledDp(0), start = scaledDp(15))
            // Dimmed until progress reaches 100
            .alpha(if (progress.intValue >= 100) 1f else 0.5f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                stringResource(R.string.send_image),
                modifier = Modifier.padding(start = scaledDp(10), end = scaledDp(10), top = scaledDp(4), bottom = scaledDp(0)),
                fontSize = scaledSp(13),
                fontWeight = FontWeight.Light,
                style = AppTypography.bodySmall,
            )
            Row(
                modifier = Modifier.padding(bottom = scaledDp(0), end = scaledDp(12)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.km),
                    modifier = Modifier.padding(start = scaledDp(15), end = scaledDp(0), top = scaledDp(0), bottom = scaledDp(0)),
                    fontSize = scaledSp(10),
                    fontWeight = FontWeight.Light,
                    style = AppTypography.bodySmall,
                )
                // The icon fills the area the box leaves after its start padding, which is
                // scaledDp(16) wide less scaledDp(4), and the full scaledDp(16) high.
                Box(
                    modifier = Modifier
                        .width(scaledDp(16))
                        .height(scaledDp(16))
                        .padding(bottom = scaledDp(0), start = scaledDp(4))
                        .scale(1f, 1f)
                ) {
                    LoadingIndicatorIcon(Modifier.fillMaxSize(), R.raw.loading, true)
                }
            }
        }
        // Reading scale.value and alpha.value in composition makes this button recompose whenever
        // either state changes.
        AnimatedButton(
            width = scaledDp(42),
            height = scaledDp(42),
            animation = EnterAnimation.FromTopRight,
            modifier = Modifier.scale(scale.value).alpha(alpha.value),
            onClick = remember(onSelect, viewModel) {
                // The handler is rebuilt only when onSelect or viewModel changes; progress and
                // expanded stay as they were when it was built. The cast needs ClickHandler to be
                // a () -> Unit, or a ClassCastException is thrown when the button is composed.
                ClickHandler(onSelect, viewModel, progress, expanded, 1) as () -> Unit
            },
            iconRes = R.drawable.combine_manager,
        )
    }
}
