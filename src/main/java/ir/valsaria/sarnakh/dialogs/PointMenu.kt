/*
 * Shows a modal card for bookmarking a point over a dimmed backdrop, sliding it in from the right
 * and playing an appear sound when it is shown. The Animatable offsetX and the isExiting flag are
 * the shared state. The backdrop, the close icon and the No button each set isExiting, which
 * starts an effect that slides the card out and only then calls onDismiss. The Yes button calls
 * onYes straight away, without the exit slide.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import ir.valsaria.sarnakh.components.RawAnimation
import ir.valsaria.sarnakh.components.SketchDialogButton
import ir.valsaria.sarnakh.components.rememberSoundPlayer
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import theme.AppTypography
import theme.TextColor

@Composable
fun PointMenu(
    visible: Boolean,
    onDismiss: () -> Unit,
    onYes: () -> Unit
) {
    // Returning early leaves the remembered state out of composition, so each new showing starts
    // again from the off-screen offset and replays the sound and the entry slide.
    if (!visible) return

    // Horizontal offset in pixels, truncated to Int when applied; 1000 starts the card to the
    // right of center, and the exit slide returns it there.
    val offsetX = remember { Animatable(1000f) }
    // Set only by the dismissal paths and never reset here; a second tap leaves it true, so the
    // exit effect is not launched again.
    var isExiting by remember { mutableStateOf(false) }

    val playSound = rememberSoundPlayer(listOf(R.raw.click, R.raw.appear))
    // Played once each time the menu is shown
    LaunchedEffect(Unit) { playSound(R.raw.appear) }

    // Keyframed entry from 1000: the card reaches 30 px at 200 ms, overshoots left to -15 px at
    // 350 ms, is at -5 px at 450 ms and settles at 0 at 600 ms.
    LaunchedEffect(Unit) {
        offsetX.animateTo(
            0f,
            keyframes {
                durationMillis = 600
                30f at 200
                -15f at 350
                -5f at 450
                0f at 600
            }
        )
    }

    // Keyed on the flag, so it restarts when the flag flips, and the first run with false does
    // nothing. Starting the exit cancels an unfinished entry animation on the same Animatable, and
    // the 250 ms tween runs from wherever the card is. onDismiss runs only after the slide
    // completes.
    LaunchedEffect(isExiting) {
        if (isExiting) {
            offsetX.animateTo(1000f, animationSpec = tween(250))
            onDismiss()
        }
    }
    // Composed first, so it sits beneath the card; a tap anywhere outside the card starts the
    // exit.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f))
            .clickable { isExiting = true }
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The lambda form of offset reads offsetX at placement time. The empty clickable with no
        // indication keeps taps on the card from falling through to the backdrop.
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.value.toInt(), 0) }
                .width(330.dp)
                .height(500.dp)
                // Consumes clicks so they don't reach the backdrop
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {}
                )
        ) {
            Image(
                painter = painterResource(R.drawable.ic_dialog_background),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )

            // Anchored to the card's top-right corner and shifted up and left by the sdp offsets.
            IconButton(
                onClick = {
                    playSound(R.raw.click)
                    isExiting = true
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-12).sdp, y = (-27).sdp)
                    .size(40.sdp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_plus),
                    contentDescription = null
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(55.dp))

                Box(
                    modifier = Modifier
                        .width(150.sdp)
                        .height(85.sdp)
                        .scale(1f, 1f)
                ) {
                    RawAnimation(Modifier.fillMaxSize(), R.raw.dialog_animation, false)
                }

                // Heading and point name are read from string resources and centered under the
                // animation.
                Text(
                    text = stringResource(R.string.bookmark_point_text),
                    modifier = Modifier
                        .padding(top = 25.sdp),
                    color = TextColor,
                    fontSize = 18.ssp,
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodySmall
                )
                Text(
                    text = stringResource(R.string.point_name),
                    modifier = Modifier
                        .padding(start = 28.sdp, top = 5.sdp, end = 25.sdp),
                    color = TextColor,
                    fontSize = 10.ssp,
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodySmall
                )

                Spacer(Modifier.height(17.dp))

                // Plays the click and hands control to onYes without setting isExiting, so the
                // card does not slide out; hiding it is then left to the caller's visible flag.
                SketchDialogButton(
                    icon = R.drawable.ic_bookmark,
                    text = stringResource(R.string.yes),
                    width = 140.sdp,
                    height = 45.sdp,
                    shadowOffset = 13,
                    paddingValues = PaddingValues(bottom = 3.sdp),
                    onClick = {
                        playSound(R.raw.click)
                        onYes()
                    }
                )

                // Takes the same path as the close icon: click sound, then the exit slide followed
                // by onDismiss.
                SketchDialogButton(
                    icon = R.drawable.ic_remove,
                    text = stringResource(R.string.no),
                    width = 140.sdp,
                    height = 45.sdp,
                    shadowOffset = 13,
                    paddingValues = PaddingValues(bottom = 3.sdp),
                    onClick = {
                        playSound(R.raw.click)
                        isExiting = true
                    }
                )
            }
        }
    }
}
