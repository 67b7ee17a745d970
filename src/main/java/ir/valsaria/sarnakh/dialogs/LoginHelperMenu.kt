/*
 * Shows a modal login-help panel over a dimmed full-screen backdrop. The panel slides in from the
 * right when shown and slides back out before `onDismiss` runs. `offsetX` and `isExiting` link the
 * two effects to the panel: tapping the backdrop or the button only sets `isExiting`, and the exit
 * effect then animates and dismisses.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.valsaria.sarnakh.components.MenuButton
import ir.valsaria.sarnakh.components.RawAnimation
import ir.valsaria.sarnakh.components.rememberSoundPlayer
import theme.AppTypography
import theme.TextColor
import kotlin.math.roundToInt

@Composable
fun LoginHelperMenu(visible: Boolean, onDismiss: () -> Unit) {
    // Returning before any `remember` call drops all remembered state while hidden, so each new
    // showing starts again at 1000 with `isExiting` false and replays the entrance.
    if (!visible) return
    
    // The value is in pixels, not dp, because it is rounded straight into an `IntOffset`; 1000
    // puts the panel 1000 px right of its centered spot.
    val offsetX = remember { Animatable(1000f) }
    var isExiting by remember { mutableStateOf(false) }
    
    val playSound = rememberSoundPlayer(listOf(2131623968))
    
    // Entrance animation: slides in with a small overshoot before settling; the sound plays once
    // per showing.
    LaunchedEffect(Unit) {
        // The player is built with the one id it plays here and in the button.
        playSound(2131623968)
        // The keyframes run 1000 → 30 by 200 ms, then past zero to -15 at 350 ms and -5 at 450 ms,
        // then settle at 0 at 600 ms.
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

    // Keyed on `isExiting`, so this restarts only when the flag changes. Repeated taps after the
    // first set it to true again, which is no change, so they do not start a second exit.
    LaunchedEffect(isExiting) {
        if (isExiting) {
            // A new `animateTo` on the same `Animatable` cancels a running one, so a tap during
            // the entrance cuts it short and slides out from the current position.
            offsetX.animateTo(
                targetValue = 1000f,
                animationSpec = tween(250)
            )
            // Runs only after the 250 ms slide finishes. If the composable leaves composition
            // first, the coroutine is cancelled and this call is skipped.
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

    // This centering Box is drawn after the backdrop, so it sits above it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The offset comes before the size modifiers, so the whole 330×500 dp panel moves with the
        // animation.
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .width(330.dp)
                .height(500.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { /* Consumes taps so they don't reach the backdrop */ }
        ) {
            // `matchParentSize` stretches the image to the panel without affecting the panel's
            // measured size.
            Image(
                painter = painterResource(id = 2131165346),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Together with the Column's 20 dp padding, the content starts 95 dp below the
                // panel's top.
                Spacer(modifier = Modifier.height(75.dp))
                
                // Both children fill this 85 dp box, and the `RawAnimation`, drawn later, is
                // layered over the static image.
                Box(modifier = Modifier.size(85.dp)) {
                    Image(
                        painter = painterResource(id = 2131165329),
                        contentDescription = "Status icon",
                        modifier = Modifier.matchParentSize()
                    )
                    
                    RawAnimation(Modifier.matchParentSize(), 2131623951, true, true)
                }
                
                // The explicit `fontSize` and `fontWeight` take precedence over the matching
                // values in `AppTypography.bodySmall`.
                Text(
                    text = stringResource(2131689620),
                    modifier = Modifier.padding(top = 15.dp),
                    color = TextColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodySmall
                )
                
                // The side padding is uneven, with 28 dp at the start and 25 dp at the end.
                Text(
                    text = stringResource(2131689619),
                    modifier = Modifier.padding(start = 28.dp, top = 6.dp, end = 25.dp),
                    color = TextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodySmall
                )

                Spacer(modifier = Modifier.height(25.dp))
                
                // The button takes the same exit path as the backdrop, but it also plays the sound
                // on every tap, including taps during the exit.
                MenuButton(
                    iconRes = 2131165268,
                    text = stringResource(2131689654),
                    width = 140.dp,
                    height = 45.dp,
                    fontSize = 13,
                    textPadding = PaddingValues(bottom = 3.dp),
                    onClick = {
                        playSound(2131623968)
                        isExiting = true
                    }
                )
            }
        }
    }
}
