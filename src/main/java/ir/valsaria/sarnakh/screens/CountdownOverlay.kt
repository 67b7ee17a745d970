/*
 * Draws a rounded pill in the overlay colour holding, from start to end, a close button, the
 * current countdown number and an animation loaded from a raw resource. The number is read from
 * countdown.intValue during composition, so each change made by the owner of that state redraws
 * the text; this composable never changes the count. Dismissal leaves only through onDismiss.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedImageButton
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.components.RawAnimation
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import androidx.navigation.NavHostController
import theme.OverlayColor
import theme.Typography

/**
 * Holds no state of its own: the caller owns countdown and decides what a dismissal does.
 */
@Composable
fun CountdownOverlay(
    onDismiss: (Any) -> Unit,
    navController: NavHostController,
    countdown: MutableIntState
) {
    Row(
        modifier = Modifier
            .background(OverlayColor, RoundedCornerShape(25.sdp))
            .padding(end = 3.sdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The close button passes the nav controller itself to onDismiss, so the caller can tell this
        // dismissal apart from other calls to the same callback.
        AnimatedImageButton(
            imageRes = R.drawable.btn_close,
            imageHeight = 43.sdp,
            imageWidth = 43.sdp,
            animation = EnterAnimation.FromTopRight,
            onClick = { onDismiss(navController) }
        )

        // intValue is printed as-is with toString, so zero or a negative count is shown too, with
        // no formatting or padding.
        Text(
            modifier = Modifier
                .padding(start = 9.sdp, end = 5.sdp),
            fontSize = 18.ssp,
            fontWeight = FontWeight.Light,
            style = Typography.caption,
            text = countdown.intValue.toString(),
        )

        // A fixed 38.sdp square gives the animation a known size to fill, and scale(1f) leaves
        // that size unchanged.
        Box(
            modifier = Modifier
                .width(38.sdp)
                .height(38.sdp)
                .scale(1f)
        ) {
            // Animation loaded from a raw resource
            RawAnimation(Modifier.fillMaxSize(), 2131623949, true)
        }
    }
}
