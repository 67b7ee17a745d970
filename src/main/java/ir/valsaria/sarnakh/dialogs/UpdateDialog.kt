/*
 * Shows a full-screen update prompt whose card slides in from the right, offers Yes and, unless
 * the update is mandatory, ways to close it. One Animatable offset drives both motions: the first
 * effect plays a keyframed bounce from 1000 to 0 on entering composition, and setting isExiting
 * wakes the second effect, which slides the card back to 1000 and only then calls onDismiss. The
 * mandatory flag removes every close path at once: the close icon, the No button and backdrop
 * taps. Yes, close and No each play the error sound before acting.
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
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.ImageTextButton
import ir.valsaria.sarnakh.components.RawAnimation
import ir.valsaria.sarnakh.components.rememberSoundPlayer
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import theme.TextColor
import theme.Typography
import kotlin.math.roundToInt

@Composable
fun UpdateMenu(show: Boolean, mandatory: Boolean, onDismiss: () -> Unit, onYes: () -> Unit) {
    // Returning before any remember call means that when show turns false the remembered offset
    // and flag are dropped, so the next showing starts again at 1000 and replays the entry bounce.
    if (!show) return

    // Horizontal shift in pixels, since it is rounded into an IntOffset; starting at 1000 places
    // the card 1000 px right of its centred position.
    val offsetX = remember { Animatable(1000f) }
    // Only ever set to true here and never reset, so the slide-out runs at most once per showing.
    var isExiting by remember { mutableStateOf(false) }
    val playSound = rememberSoundPlayer(R.raw.error)

    // Keyed on Unit, so the bounce runs once each time the dialog enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        // Starting from the current 1000, the value passes 30 at 200 ms, -15 at 350 ms and -5 at
        // 450 ms, then settles at 0 at 600 ms.
        offsetX.animateTo(0f, keyframes {
            durationMillis = 600
            30f at 200 // سمت چپ کمی بیشتر منحرف شود
            -15f at 350
            -5f at 450 // و کمی به سمت مقابل
            0f at 600 // به مکان اصلی بازگردد
        })
    }

    // Keyed on isExiting, so it reruns when the flag flips; the first run with false does nothing.
    LaunchedEffect(isExiting) {
        if (isExiting) {
            // animateTo suspends until the tween ends, and a new animateTo on the same Animatable
            // cancels a running one, so an early close interrupts the bounce and slides out from
            // wherever the card is.
            offsetX.animateTo(
                targetValue = 1000f,
                animationSpec = tween(durationMillis = 250)
            )
            // If the caller leaves show true, the card stays parked at 1000 with the backdrop
            // still covering the screen.
            onDismiss()
        }
    }

    // Dimmed backdrop; tapping it closes the dialog unless the update is mandatory
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f))
            .clickable {
                // Does not call onDismiss directly; it only starts the slide-out, which calls it
                // afterwards.
                if (!mandatory) isExiting = true
            }
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Reading offsetX.value inside the offset lambda applies each frame at layout time rather
        // than recomposing the card.
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .width(330.dp)
                .height(500.dp)
                // Consumes clicks so they don't reach the backdrop
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                )
        ) {
            // Fills the fixed 330 by 500 dp card; Fit keeps the image's aspect ratio inside it.
            Image(
                painter = painterResource(R.drawable.bg_dialog),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )

            if (!mandatory) {
                // Positioned with negative offsets so it sits partly outside the card's top-right
                // corner.
                IconButton(
                    onClick = {
                        playSound(Unit)
                        isExiting = true
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset((-12).sdp, (-27).sdp)
                        .size(40.sdp)
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(40.sdp))

                // Circle background is drawn before the clip, and the clip keeps the looping
                // animation inside the same circle.
                Box(
                    modifier = Modifier
                        .background(Color(0xFFE6C8A5), CircleShape)
                        .clip(CircleShape)
                        .width(85.sdp)
                        .height(85.sdp)
                        .scale(1f, 1f)
                ) {
                    // Loops for as long as the dialog is shown.
                    RawAnimation(
                        Modifier.fillMaxSize(),
                        R.raw.bg_dialog_ok,
                        isRepeatable = true
                    )
                }

                val titleText = stringResource(R.string.title_dialog_update)
                Text(
                    text = titleText,
                    modifier = Modifier.padding(top = 25.sdp),
                    color = TextColor,
                    fontSize = 18.ssp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = Typography.bodySmall
                )

                val messageText = stringResource(R.string.msg_dialog_update)
                Text(
                    text = messageText,
                    modifier = Modifier.padding(start = 28.sdp, top = 5.sdp, end = 25.sdp),
                    color = TextColor,
                    fontSize = 10.ssp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = Typography.bodySmall
                )

                Spacer(Modifier.height(17.sdp))

                val yesText = stringResource(R.string.yes)
                // Shown even when mandatory; it neither sets isExiting nor closes the dialog,
                // leaving what happens next to onYes.
                ImageTextButton(
                    backReso = R.drawable.btn_red,
                    text = yesText,
                    buttonWidth = 140.sdp,
                    buttonHeight = 45.sdp,
                    textSize = 13,
                    textPadding = PaddingValues(bottom = 3.sdp),
                    onClick = {
                        playSound(Unit)
                        onYes()
                    }
                )


                if (!mandatory) {
                    val noText = stringResource(R.string.no)
                    // Calls onDismiss straight away, so this path skips the 250 ms slide-out used
                    // by the close icon and backdrop.
                    ImageTextButton(
                        backReso = R.drawable.btn_blue,
                        text = noText,
                        buttonWidth = 140.sdp,
                        buttonHeight = 45.sdp,
                        textSize = 13,
                        textPadding = PaddingValues(bottom = 3.sdp),
                        onClick = {
                            playSound(Unit)
                            onDismiss()
                        }
                    )
                }
            }
        }
    }
}
