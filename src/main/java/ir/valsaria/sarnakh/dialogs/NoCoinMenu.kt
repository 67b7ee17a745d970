/*
 * Shows a modal card over a dimmed backdrop while the caller's visible flag is true, sliding it in
 * from the right and out again before it closes. A single Animatable offset is shared by two
 * effects. The first plays the entry keyframes once. The second waits for isExiting to turn true,
 * slides the card off, and only then calls onDismiss. Tapping the backdrop and pressing the bottom
 * button both set isExiting, so both close paths go through the exit slide.
 */
@file:JvmName("NoCoinDialog")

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.valsaria.sarnakh.components.ImageTextButton
import ir.valsaria.sarnakh.components.RawAnimation
import ir.valsaria.sarnakh.components.rememberSoundEffect
import kotlin.math.roundToInt
import app.ui.UiHelpers
import sound.RawSound
import theme.TextColor
import theme.Typography

@Composable
fun NoCoinMenu(navHostController: NavHostController, visible: Boolean, onDismiss: () -> Unit) {
    // Because this returns before any remember call, the offset and flag are dropped while hidden,
    // so each showing starts again at 1000 with isExiting false.
    if (!visible) return
    // The offset is in pixels to the right of the centered position: 1000 starts the card off to
    // the right, and 0 is where it rests.
    val offsetX = remember { Animatable(1000f) }
    // Nothing here resets it to false, and later taps write the same value, so the exit effect is
    // not restarted.
    var isExiting by remember { mutableStateOf(false) }
    val playSound = rememberSoundEffect(RawSound(2131623943))

    // Slides the card in when the menu is shown
    LaunchedEffect(Unit) {
        offsetX.animateTo(
            targetValue = 0f,
            animationSpec = keyframes {
                durationMillis = 600
                // From 1000 the card passes 30 at 200 ms, overshoots left to -15 at 350 ms, then
                // eases through -5 to rest at 0 at 600 ms.
                30f at 200
                -15f at 350
                -5f at 450
                0f at 600
            }
        )
    }
    // Slides the card out, then closes the menu
    LaunchedEffect(isExiting) {
        // The effect also runs on first composition while the flag is false, and this check makes
        // that run a no-op.
        if (isExiting) {
            offsetX.animateTo(
                targetValue = 1000f,
                animationSpec = tween(durationMillis = 250)
            )
            // This is reached only after the 250 ms slide to 1000 completes; if the composable
            // leaves composition mid-slide, the effect is cancelled and onDismiss is not called.
            onDismiss()
        }
    }

    // A full-screen dark gray scrim at 75% opacity; a tap on it outside the card starts the exit.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.DarkGray.copy(alpha = 0.75f))
            .clickable { isExiting = true }
    )
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The offset lambda reads offsetX during placement, so each animation frame moves the 330
        // by 500 dp card without recomposing its contents.
        Box(
            Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .width(330.dp)
                .height(500.dp)
                // Swallows clicks so they don't reach the backdrop
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
        ) {
            // The image is sized to the card and drawn behind the column, and ContentScale.Fit
            // keeps its aspect ratio inside that area.
            Image(
                painter = painterResource(2131165346),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(30.dp))
                // A tinted circle 100 scaled dp across, clipped so the animation inside is cut to
                // the circle.
                Box(
                    Modifier
                        .background(Color(0xFFE6C8A5), CircleShape)
                        .clip(CircleShape)
                        .width(UiHelpers.sdp(currentComposer, 100))
                        .height(UiHelpers.sdp(currentComposer, 100))
                        .scale(1f, 1f)
                ) {
                    RawAnimation(Modifier.fillMaxSize(), 2131623952, true)
                }
                Text(
                    text = stringResource(2131689623),
                    modifier = Modifier.padding(top = UiHelpers.sdp(currentComposer, 10)),
                    color = TextColor,
                    fontSize = UiHelpers.ssp(15, currentComposer, 6),
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center,
                    style = Typography.bodySmall
                )
                Text(
                    text = stringResource(2131689622),
                    modifier = Modifier.padding(
                        start = UiHelpers.sdp(currentComposer, 25),
                        top = UiHelpers.sdp(currentComposer, 5),
                        end = UiHelpers.sdp(currentComposer, 20)
                    ),
                    color = TextColor,
                    fontSize = UiHelpers.ssp(10, currentComposer, 6),
                    fontWeight = FontWeight.ExtraLight,
                    textAlign = TextAlign.Center,
                    style = Typography.bodySmall
                )
                Spacer(Modifier.height(17.dp))
                // The coin offer row (GameMenu.kt) plays this dialog's click sound.
                CoinBalanceRow(navHostController, 10, 45, 40) { playSound {} }
                Spacer(Modifier.height(13.dp))
                // The exit is requested from inside the lambda given to playSound, so when the
                // slide starts depends on when playSound runs that lambda.
                ImageTextButton(
                    iconRes = 2131165268,
                    text = stringResource(2131689654),
                    width = UiHelpers.sdp(currentComposer, 140),
                    height = UiHelpers.sdp(currentComposer, 45),
                    fontSize = 13,
                    contentPadding = PaddingValues(bottom = UiHelpers.sdp(currentComposer, 3)),
                    onClick = {
                        playSound { isExiting = true }
                    }
                )
            }
        }
    }
}
