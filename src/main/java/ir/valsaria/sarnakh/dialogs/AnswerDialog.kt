/*
 * Shows an answer string in a card that slides up from below a dimmed backdrop, widens from
 * nothing to full width, and then slides back down and calls onDismiss without any user input. Two
 * Animatable values drive the card's vertical offset and its horizontal scale. A remembered flag
 * links the entry effect to the exit effect, so the exit starts only after the entry sequence has
 * finished. Taps on the backdrop and on the card are consumed and do nothing.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.Title
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import theme.TextColor
import theme.Typography
import kotlin.math.roundToInt

@Composable
fun AnswerDialog(
    answer: String,
    visible: Boolean,
    onDismiss: () -> Unit
) {

    // Returning before the remember calls drops the animation state while hidden, so each time
    // visible turns true again the values start over and the whole sequence replays.
    if (visible == false) return

    // Vertical offset in pixels: 1000f places the card far below its centered spot, and 0f is
    // centered.
    val offsetY = remember { Animatable(1000f) }
    // Runs from 0f, which collapses the card to a vertical line, to 1f at full width; the Y scale
    // stays 1f.
    val horizontalScale = remember { Animatable(0f) }
    val isGoingToDismiss = remember { mutableStateOf(false) }

    // slide the card in, open it horizontally, then start dismissing
    LaunchedEffect(Unit) {
        // animateTo suspends until it finishes, so the widening waits for the slide-in, and the
        // flag is set only after both are done.
        offsetY.animateTo(0f)
        horizontalScale.animateTo(1f)
        isGoingToDismiss.value = true
    }

    // Keyed on the flag, so this effect restarts when the flag flips to true; the first run, with
    // false, does nothing.
    LaunchedEffect(isGoingToDismiss.value) {
        if (isGoingToDismiss.value) {
            offsetY.animateTo(1000f)
            // Called only after the slide-out completes; if the caller then sets visible to false,
            // the early return removes the dialog.
            onDismiss()
        }
    }

    val interactionSource = remember { MutableInteractionSource() }

    // The empty clickable on the full-screen scrim swallows taps so controls underneath can't be
    // pressed, and it does not dismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f))
            .clickable { }
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The lambda form of offset reads the animated value at placement time, and the empty
        // clickable with no indication takes taps on the card without a ripple.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .width(330.dp)
                .height(150.dp)
                .scale(scaleX = horizontalScale.value, scaleY = 1f)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { }
        ) {

            // matchParentSize lets the background follow the card's fixed 330 by 150 dp size
            // without changing it.
            Image(
                painter = painterResource(R.drawable.answer_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )

            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Spacer(Modifier.height(30.dp))

                // A 25.sdp circular badge in a fixed beige color that holds the Title drawn with
                // stroke off.
                Box(
                    modifier = Modifier
                        .background(Color(0xFFE6C8A5), CircleShape)
                        .clip(CircleShape)
                        .width(25.sdp)
                        .height(25.sdp)
                        .scale(1f, 1f)
                ) {
                    Title(
                        Modifier.fillMaxSize(),
                        2131623960,
                        stroke = false
                    )
                }

                // The answer sits beside the badge, with 10.sdp of padding on each side, and is
                // centered in the row.
                Text(answer, modifier = Modifier.padding(start = 10.sdp, top = 0.sdp, end = 10.sdp),
                    color = TextColor,
                    fontSize = 15.ssp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = Typography.bodySmall)

                Spacer(Modifier.height(17.sdp))
            }
        }
    }

}
