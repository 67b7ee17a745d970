/*
 * Shows a full-screen purchase result dialog: a dimmed backdrop with a centered panel that slides
 * in from the right, shows a success or error icon, a title, a message using count, and the result
 * string beside a tracking label. A single Animatable holds the panel's horizontal pixel offset;
 * one effect drives the bouncing entrance and another, keyed on isExiting, drives the exit.
 * Tapping the backdrop or the button sets isExiting, which slides the panel back out and only then
 * calls onDismiss.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.ImageTextButton
import ir.valsaria.sarnakh.components.rememberSoundEffect
import kotlin.math.roundToInt
import app.ui.UiHelpers
import theme.TextColor
import theme.Typography

@Composable
fun SuccessBuyMenu(
    isVisible: Boolean,
    count: Int,
    result: String,
    isSuccess: Boolean,
    onDismiss: () -> Unit
) {
    // Returning before any remember call means hiding drops all state, so each time isVisible
    // turns true the panel starts again at 1000 px and replays the entrance and its sound.
    if (!isVisible) return

    // Horizontal offset in pixels, read by Modifier.offset below; 1000 places the panel to the
    // right of its centered spot, and 0 is centered.
    val offsetX = remember { Animatable(1000f) }
    var isExiting by remember { mutableStateOf(false) }
    // The returned callable is invoked with one of the listed ids: the value below once on entry,
    // and R.raw.button from the button.
    val playButtonClickSound = rememberSoundEffect(listOf(R.raw.button, 2131623968))
    // Keyed on Unit, this runs once per entry into composition.
    LaunchedEffect(Unit) { playButtonClickSound(2131623968) }

    // Slide in from the right with a small bounce
    LaunchedEffect(Unit) {
        // Moving from 1000, the panel passes the center, overshoots right to 30 at 200 ms, swings
        // left to -15 at 350 ms and -5 at 450 ms, then rests at 0 at 600 ms.
        offsetX.animateTo(
            targetValue = 0f,
            animationSpec = keyframes {
                durationMillis = 600
                30f at 200
                -15f at 350
                -5f at 450
                0f at 600
            }
        )
    }
    // Restarts whenever isExiting changes. Calling animateTo here cancels an entrance still in
    // progress, so an early tap goes straight into the exit.
    LaunchedEffect(isExiting) {
        if (isExiting) {
            offsetX.animateTo(
                targetValue = 1000f,
                animationSpec = tween(250)
            )
            // Called only after the 250 ms slide-out completes; isExiting stays true, so this
            // effect does not fire again while the dialog remains composed.
            onDismiss()
        }
    }

    // Drawn before the panel so it sits underneath it; tapping anywhere outside the panel starts
    // the exit without playing the button sound.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = Color.Black.copy(alpha = 0.75f),
                shape = RectangleShape
            )
            .clickable {
                isExiting = true
            }
    )

    // Full-size centering container; the panel's final position is this center plus offsetX.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The panel has a fixed 330 by 500 dp size while its contents use UiHelpers scaling, so
        // large scaled content can be cut off by the panel bounds.
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .width(330.dp)
                .height(500.dp)
                // Consumes clicks so they don't reach the backdrop
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                }
        ) {
            // Background pattern stretched to the panel's bounds and cropped to cover it without
            // distortion.
            Image(
                painter = painterResource(R.drawable.success_pat),
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize()
            )

            // Content is centered vertically; the fixed 60 dp spacer shifts the whole stack
            // downward within the panel.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(60.dp))

                // Icon switches between the success and error drawables on isSuccess.
                Image(
                    painter = painterResource(if (isSuccess)  R.drawable.success else R.drawable.error),
                    contentDescription = "Left image",
                    alignment = Alignment.Center,
                    modifier = Modifier
                        .size(UiHelpers.sdp(75))
                )

                // On success the title comes from string resources; on failure it is a fixed
                // literal, so it ignores the app locale.
                Text(
                    text = if(isSuccess)stringResource(R.string.success_purchase)else "خرید ناموفق",
                    style = Typography.titleLarge,
                    color = TextColor,
                    fontSize = UiHelpers.ssp(18),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .padding(top = UiHelpers.sdp(15))
                )

                // On success, count is placed before a fixed phrase, so count 3 yields "3"
                // followed by that text; the failure branch ignores count.
                Text(
                    text = if (isSuccess) "$count خرید"+" تا سکه با موفقیت انجام شد "
                        else "خرید با خطا مواجه شده است!",
                    style = Typography.titleLarge,
                    color = TextColor,
                    fontSize = UiHelpers.ssp(10),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .padding(start = UiHelpers.sdp(28), top = UiHelpers.sdp(5), end = UiHelpers.sdp(25))
                )

                // SpaceBetween pushes the label to one edge and result to the other; result is
                // shown in both success and failure cases.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = UiHelpers.sdp(25), top = UiHelpers.sdp(15), end = UiHelpers.sdp(25)),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.tracking_num),
                        style = Typography.titleLarge,
                        color = TextColor,
                        fontSize = UiHelpers.ssp(14),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(start = UiHelpers.sdp(0), top = UiHelpers.sdp(5), end = UiHelpers.sdp(0))
                    )

                    Text(
                        text = result,
                        style = Typography.titleLarge,
                        color = TextColor,
                        fontSize = UiHelpers.ssp(14),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(start = UiHelpers.sdp(0), top = UiHelpers.sdp(5), end = UiHelpers.sdp(0))
                    )
                }

                Spacer(Modifier.height(UiHelpers.sdp(25)))

                // Plays the click sound and starts the same exit as a backdrop tap; onDismiss is
                // not called here directly but after the slide-out.
                ImageTextButton(
                    imageId = R.drawable.ellipse_sp,
                    text = stringResource(R.string.i_understand),
                    onClick = {
                        playButtonClickSound(R.raw.button)
                        isExiting = true
                    },
                    width = UiHelpers.sdp(140),
                    height = UiHelpers.sdp(45),
                    textFontSize = 13,
                    contentPadding = PaddingValues(bottom = UiHelpers.sdp(3))
                )
            }
        }
    }
}
