/*
 * Shows a modal status card that reports success or failure, picking its icon, title, message and
 * sound from isSuccess. When it appears, one effect plays a sound and another slides the card up
 * from a 1000 px downward offset to rest. Tapping the dimmed backdrop or the confirm button sets
 * the shared isClosing flag. A third effect watches that flag, slides the card back down, then
 * runs the caller's callback. The caller should keep isVisible true until that callback fires,
 * then set it false to remove the dialog.
 */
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.IconTextButton
import ir.valsaria.sarnakh.components.rememberSoundPlayer
import kotlin.math.roundToInt
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import theme.TextPrimary
import theme.Typography

/**
 * The caller owns visibility and the outcome, and this composable owns only the slide animation
 * and the closing flag.
 */
@Composable
fun StatusDialog(
    isVisible: Boolean,
    isSuccess: Boolean,
    errorTitle: String?,
    errorMessage: String?,
    onDismiss: () -> Unit,
    onConfirmSuccess: (() -> Unit)?
) {
    // Because this return comes before any remember, hiding the dialog drops all its state, so
    // each new showing starts again at offset 1000 and replays the sound.
    if (!isVisible) return

    // Vertical offset of the sheet; starts off-screen and slides in
    val sheetOffsetY = remember { Animatable(1000f) }
    // Both close paths set this flag and nothing here clears it, so repeated taps while closing
    // leave the key unchanged and start no second exit.
    val isClosing = remember { mutableStateOf(false) }

    // Both sounds are handed to the player up front, and exactly one is chosen from isSuccess,
    // once per showing.
    val playSound = rememberSoundPlayer(listOf(2131623943, 2131623968))
    LaunchedEffect(Unit) {
        if (isSuccess) {
            playSound(2131623968)
        } else {
            playSound(2131623943)
        }
    }

    // If closing begins mid-entry, the exit animateTo on the same Animatable cancels this
    // slide-in.
    LaunchedEffect(Unit) {
        sheetOffsetY.animateTo(0f)
    }

    // Closing first slides the sheet back down to 1000 and only then calls the callback, so the
    // caller hides the dialog after the exit animation has finished rather than cutting it off. On
    // success with a null onConfirmSuccess, onDismiss is called instead.
    LaunchedEffect(isClosing.value) {
        if (isClosing.value) {
            sheetOffsetY.animateTo(1000f)
            if (isSuccess) {
                // When onConfirmSuccess is non-null, invoke returns Unit, which is not null, so
                // the elvis branch is skipped; only a null callback falls through to onDismiss.
                onConfirmSuccess?.invoke() ?: onDismiss()
            } else {
                onDismiss()
            }
        }
    }

    // The backdrop is drawn first, beneath the card, so any tap outside the card starts the close.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f))
            .clickable { isClosing.value = true }
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // The clickable with an empty handler and no indication catches taps on the card, so they
        // never reach the backdrop's close handler.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, sheetOffsetY.value.roundToInt()) }
                .width(330.dp)
                .height(500.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}
                )
        ) {
            // FillBounds stretches the background to the fixed 330 by 500 dp card, ignoring its
            // aspect ratio.
            Image(
                painter = painterResource(R.drawable.sarnakh_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(80.dp))
                // The icon is one of two drawable ids, chosen by isSuccess.
                Image(
                    painter = painterResource(if (isSuccess) 2131165361 else 2131165299),
                    contentDescription = "Status icon",
                    modifier = Modifier.size(75.sdp)
                )

                // On success, errorTitle is ignored; on failure, a null errorTitle falls back to a
                // fixed literal title.
                val finalTitleText = if (isSuccess) stringResource(R.string.svc_success_title) else errorTitle ?: "خطا"
                Text(
                    text = finalTitleText,
                    modifier = Modifier.padding(top = 15.sdp),
                    color = TextPrimary,
                    fontSize = 18.ssp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = Typography.bodySmall
                )

                // A null errorMessage shows empty text, but the Text keeps its padding, so the
                // layout spacing stays the same.
                val finalMessageText = if (isSuccess) stringResource(R.string.svc_success_msg) else errorMessage ?: ""
                Text(
                    text = finalMessageText,
                    modifier = Modifier.padding(start = 28.sdp, top = 5.sdp, end = 25.sdp),
                    color = TextPrimary,
                    fontSize = 10.ssp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = Typography.bodySmall
                )
                Spacer(Modifier.height(25.dp))

                // The confirm button takes the same exit path as the backdrop, so on failure it
                // ends in onDismiss as well.
                IconTextButton(
                    iconRes = 2131165268,
                    width = 140.sdp,
                    height = 45.sdp,
                    text = stringResource(R.string.confirm_sync),
                    fontSize = 13,
                    contentPadding = PaddingValues(bottom = 3.sdp),
                    onClick = { isClosing.value = true }
                )
            }
        }
    }
}
