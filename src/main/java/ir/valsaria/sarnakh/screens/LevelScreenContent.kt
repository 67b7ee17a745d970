/*
 * Draws a rounded panel row holding a back-arrow button, an animated number taken from counter,
 * and a grayscale grid icon. The button's click action is built from onDismiss and navigator
 * through NavigateOnClickAction and is remembered across recompositions. Because composition reads
 * counter.intValue, the composable subscribes to that state, so every change to counter re-targets
 * the number animation.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight

import androidx.navigation.NavHostController
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedImageButton
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.components.ResourceImage
import ir.valsaria.sarnakh.dialogs.NavigateOnClickAction
import app.ui.scaledDp
import app.ui.scaledSp
import theme.AppTypography
import theme.PanelBackground as PanelBackgroundColor

@Composable
fun LevelScreenContent(
    onDismiss: (Int) -> Unit,
    navigator: NavHostController,
    counter: MutableIntState
) {
    // The background comes before the padding, so the panel colour also fills the end padding.
    // SpaceBetween pushes the three children apart.
    Row(
        modifier = Modifier
            .background(
                PanelBackgroundColor,
                RoundedCornerShape(scaledDp(25))
            )
            .padding(end = scaledDp(3)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AnimatedImageButton(
            imageId = R.drawable.arrowleftfixed,
            width = scaledDp(38),
            height = scaledDp(38),
            animation = EnterAnimation.FromTopRight,
            action =  remember(onDismiss, navigator) {
                // remember is keyed on onDismiss and navigator, so the action is rebuilt only when
                // one of them changes. The literal 1 is passed through as it stands.
                NavigateOnClickAction(onDismiss, navigator, 1) as () -> Unit
            }
        )
        // The shown value moves in steps from the old target to the new one. For example, counter
        // going from 10 to 15 shows values in between before it settles on 15. The label only
        // names the animation for tooling.
        val animatedCounterValue = animateIntAsState(
            targetValue = counter.intValue,
            label = "IntAnimation"
        ).value
        Text(
            text = animatedCounterValue.toString(),
            fontSize = scaledSp(16),
            fontWeight = FontWeight.Light,
            modifier = Modifier
                .padding(start = scaledDp(9), end = scaledDp(5)),
            style = AppTypography.bodySmall
        )
        // The icon sits in a fixed 33 by 33 scaled-dp square, and scale(1f) leaves that size as it
        // is.
        Box(
            modifier = Modifier
                .width(scaledDp(33))
                .height(scaledDp(33))
                .scale(1f)
        ) {
            ResourceImage(
                modifier = Modifier.fillMaxSize(),
                imageId = R.drawable.gridw,
                useGrayscale = true
            )
        }
    }
}
