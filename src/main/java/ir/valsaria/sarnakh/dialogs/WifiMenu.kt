/*
 * Shows a modal panel over a dimmed backdrop that slides in from the right, shows an animated
 * badge, a title, body text and a button, then slides back out before telling the caller to
 * dismiss. The horizontal position comes from one Animatable, and an isExiting flag links the
 * three ways of closing (backdrop tap, close icon, footer button) to a single exit effect. That
 * effect runs the slide-out and only then calls onDismiss. The caller owns visibility and is
 * expected to set visible to false in onDismiss.
 */
@file:JvmName("WifiMenuDialog")

package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.ImageTextButton
import ir.valsaria.sarnakh.components.RawAnimation
import ir.valsaria.sarnakh.components.rememberSoundPlayer
import kotlinx.coroutines.delay
import sound.RawSound
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.CircleShape
import theme.AppTypography
import theme.TextColor

@Composable
fun WifiMenu(visible: Boolean, onDismiss: () -> Unit) {
    // Returning before any remember call drops all remembered state while hidden, so each reopen
    // starts again at offset 1000 with isExiting false and replays the entry slide.
    if (!visible) return

    // Horizontal offset in pixels, because the offset lambda below builds an IntOffset from it:
    // 1000 places the panel 1000 px right of its centred spot, and 0 is centred.
    val offsetX = remember { Animatable(1000f) }
    var isExiting by remember { mutableStateOf(false) }
    val playSound = rememberSoundPlayer(RawSound(R.raw.button_sound))

    // Keyed on Unit, so this runs once each time the menu enters composition: it waits 100 ms,
    // then slides to 0 over 350 ms.
    LaunchedEffect(Unit) {
        delay(100)
        offsetX.animateTo(0f, tween(350, easing = FastOutSlowInEasing))
    }

    // It does nothing while the flag is false. Once the flag is true, it slides back to 1000 and
    // calls onDismiss only after that animation finishes. Setting the flag to true again does not
    // change the key, so repeated taps do not restart the exit. Calling animateTo on the same
    // Animatable cancels an entry slide that is still running.
    LaunchedEffect(isExiting) {
        if (isExiting) {
            offsetX.animateTo(1000f, tween(350, easing = FastOutSlowInEasing))
            onDismiss()
        }
    }

    // Dimmed backdrop; tapping it closes the menu
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f))
            .clickable { isExiting = true }
    )

    // Declared after the backdrop, so the panel is drawn above it and gets pointer events first.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The empty clickable with no indication takes taps that land on the panel, so they do not
        // fall through to the backdrop and close the menu. It also shows no ripple.
        Box(
            modifier = Modifier
                // slides the panel horizontally by the animated offset
                .offset { IntOffset(offsetX.value.toInt(), 0) }
                .width(330.dp)
                .height(500.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { }
                )
        ) {
            // Fit scales the artwork to the 330 by 500 dp box without cropping it.
            Image(
                painter = androidx.compose.ui.res.painterResource(R.drawable.dialog_background),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )

            // Plays the click sound, then starts the same exit path as a backdrop tap. The
            // negative offsets move the button left and up from the top-right corner.
            IconButton(
                onClick = {
                    playSound(Unit)
                    isExiting = true
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(app.ui.UiHelpers.sdp(-12), app.ui.UiHelpers.sdp(-27))
                    .size(app.ui.UiHelpers.sdp(40))
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }

            // Draws over the background image with 20 dp padding, and centres every child
            // horizontally.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(app.ui.UiHelpers.sdp(40)))

                // Background comes before clip so the circular fill is drawn. The clip then makes
                // the animation inside show only within the circle.
                Box(
                    modifier = Modifier
                        .background(Color(0xFFE6C8A5), CircleShape)
                        .clip(CircleShape)
                        .width(app.ui.UiHelpers.sdp(85))
                        .height(app.ui.UiHelpers.sdp(85))
                        .scale(1f, 1f)
                ) {
                    RawAnimation(Modifier.fillMaxSize(), R.raw.hex, true)
                }

                // The title is pushed down from the badge by its own top padding, not by a Spacer.
                Text(
                    text = stringResource(R.string.wifi_switch_title),
                    color = TextColor,
                    style = AppTypography.bodySmall,
                    fontSize = app.ui.UiHelpers.ssp(18),
                    fontWeight = FontWeight.ExtraLight,
                    modifier = Modifier.padding(top = app.ui.UiHelpers.sdp(25)),
                    textAlign = TextAlign.Center
                )

                // The start and end padding differ slightly, so the body text block is not exactly
                // centred.
                Text(
                    text = stringResource(R.string.wifi_switch_body),
                    fontSize = app.ui.UiHelpers.ssp(10),
                    modifier = Modifier.padding(
                        top = app.ui.UiHelpers.sdp(10),
                        start = app.ui.UiHelpers.sdp(28),
                        end = app.ui.UiHelpers.sdp(25)
                    ),
                    color = TextColor,
                    fontWeight = FontWeight.ExtraLight,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodySmall
                )

                Spacer(Modifier.height(app.ui.UiHelpers.sdp(35)))

                // It behaves the same as the close icon: sound first, then the slide-out, then
                // dismissal.
                ImageTextButton(
                    width = app.ui.UiHelpers.sdp(140),
                    height = app.ui.UiHelpers.sdp(45),
                    text = stringResource(R.string.wifi_switch_footnote),
                    image = R.drawable.button_background,
                    fontSize = 13,
                    padding = PaddingValues(bottom = app.ui.UiHelpers.sdp(3)),
                    onClick = {
                        playSound(Unit)
                        isExiting = true
                    }
                )
            }
        }
    }
}
