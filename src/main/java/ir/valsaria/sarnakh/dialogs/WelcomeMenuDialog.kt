/*
 * Shows a modal welcome card that slides up over a dimmed backdrop, with a coin gift badge, a
 * greeting, a subtitle and a confirm button. One offset animation drives both entry and exit: it
 * runs from 1000 to 0 when the card first composes, and back to 1000 once a dismiss flag is set by
 * a backdrop tap or by the button. The caller's onDismiss runs only after the exit animation
 * finishes, so hiding the dialog from that callback happens once the card has moved away.
 */
@file:JvmName("WelcomeMenuDialog")

package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedButton
import ir.valsaria.sarnakh.components.rememberClickHandler
import kotlin.math.roundToInt
import app.ui.UiHelpers
import theme.AppTypography
import theme.white1

@Composable
fun WelcomeMenu(visible: Boolean, onDismiss: () -> Unit) {
    // Returning before any remember call means the animation and flag leave composition while
    // hidden, so showing the dialog again starts from offset 1000 and slides in anew.
    if (!visible) return

    // Vertical offset in pixels, since the offset lambda below builds an IntOffset from it: 1000
    // puts the card 1000 px below its centred place, and 0 is the resting position.
    val offsetY = remember { Animatable(1000f) }
    // Set to true by either the backdrop or the button and never reset here, so repeated taps only
    // write true again and do not restart the exit.
    val dismissing = remember { mutableStateOf(false) }
    val playClickSound = rememberClickHandler(listOf(R.raw.click))
    // slide the card into place
    LaunchedEffect(Unit) {
        offsetY.animateTo(0f)
    }

    // Reading the flag into the effect key restarts the second effect when it flips from false to
    // true. The check inside skips the first run, when the flag is still false.
    val dismissRequested = dismissing.value
    // slide the card out again, then report the dismissal
    LaunchedEffect(dismissRequested) {
        if (dismissing.value) {
            // If the entry animation is still running, starting this one on the same Animatable
            // cancels it, and the card reverses from wherever it is.
            offsetY.animateTo(1000f)
            // Reached only after the exit animation completes. If the dialog leaves composition
            // first, the effect is cancelled and this call is skipped.
            onDismiss()
        }
    }

    // Shared by the backdrop, the outer box, the column and the coin image. Inside the fixed-size
    // card, it makes the column fill the card rather than the screen.
    val fullSize = Modifier
        .fillMaxSize()
    // dimmed backdrop; tapping it starts the dismiss animation
    Box(
        modifier = fullSize
            .background(Color.Black.copy(alpha = 0.75f))
            .clickable { dismissing.value = true }
    )
    Box(
        modifier = fullSize,
        contentAlignment = Alignment.Center
    ) {
        // Fixed 330 by 500 dp card. The offset lambda reads the animated value at placement time,
        // so each frame moves the card without rebuilding its content.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .width(330.dp)
                .height(500.dp)
                // consume taps so they don't reach the scrim click handler
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {}
        ) {
            // Fit scaling keeps the whole background art visible inside the card, which may leave
            // empty margins.
            Image(
                painter = painterResource(R.drawable.welcome),
                modifier = Modifier.matchParentSize(),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )

            Column(
                modifier = fullSize
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(UiHelpers.sdp(45)))
                // Square area where the gift label is drawn centred on top of the coin image.
                Box(
                    modifier = Modifier
                        .size(UiHelpers.sdp(95))
                        .scale(1f, 1f)
                ) {
                    Image(
                        painter = painterResource(R.drawable.ten_coins),
                        contentDescription = "Coins",
                        modifier = fullSize,
                    )
                    Text(
                        text = stringResource(R.string.welcome_gift),
                        modifier = Modifier
                            .background(white1, RoundedCornerShape(UiHelpers.sdp(25)))
                            .padding(UiHelpers.sdp(12), UiHelpers.sdp(6), UiHelpers.sdp(12), UiHelpers.sdp(6))
                            .align(Alignment.Center),
                        color = Color.Gray,
                        fontSize = UiHelpers.ssp(12),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodySmall
                    )
                }

                Text(
                    text = stringResource(R.string.welcome),
                    modifier = Modifier
                        .padding(top = UiHelpers.sdp(10)),
                    color = white1,
                    fontSize = UiHelpers.ssp(18),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodySmall
                )
                Spacer(modifier = Modifier.height(UiHelpers.sdp(5)))
                Text(
                    text = stringResource(R.string.welcome_sub),
                    modifier = Modifier
                        .padding(start = UiHelpers.sdp(25), top = UiHelpers.sdp(5), end = UiHelpers.sdp(20)),
                    color = white1,
                    fontSize = UiHelpers.ssp(12),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Justify,
                    style = AppTypography.bodySmall
                )
                // With the spacer below, this leaves 30 scaled dp between the subtitle and the
                // button.
                Spacer(modifier = Modifier.height(UiHelpers.sdp(17)))
                Spacer(modifier = Modifier.height(UiHelpers.sdp(13)))
                // Once the button's own effects finish, it plays the click sound and sets the
                // dismiss flag, the same path as a backdrop tap.
                AnimatedButton(
                    background = R.drawable.gold_button,
                    text = stringResource(R.string.welcome_ok),
                    width = UiHelpers.sdp(140),
                    height = UiHelpers.sdp(45),
                    fontSize = 13,
                    padding = PaddingValues(bottom = UiHelpers.sdp(3)),
                    onEffectsComplete = {
                        playClickSound(true)
                        dismissing.value = true
                    }
                )
            }
        }
    }
}
