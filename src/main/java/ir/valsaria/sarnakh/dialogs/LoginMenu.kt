/*
 * Shows a modal login card that slides up from below the screen over a dimmed backdrop, takes a
 * phone number and a terms acceptance, and submits them. The card's vertical position comes from
 * one Animatable: it slides in once each time the menu enters composition, and it slides out
 * whenever isClosing is set, with onDismiss called only after that exit finishes. The phone text
 * and the terms flag together decide isValid, which enables the submit button. On submit, the
 * input and message states go to DialogActionCallback, and StatusDialog reads the same message
 * states to show the outcome.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ir.valsaria.sarnakh.components.ImageButton
import ir.valsaria.sarnakh.components.PhoneNumberField
import ir.valsaria.sarnakh.components.rememberSoundPlayer
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import theme.TextColor
import theme.Typography

@Composable
fun LoginMenu(
    visible: Boolean,
    onDismiss: () -> Unit,
    onOkay: (String) -> Unit,
    onNavigateToShop: () -> Unit
) {
    // Returning before any remember call drops all of this menu's state when visible turns false,
    // so each reopening starts again with an empty number, unchecked terms and the card
    // off-screen.
    if (!visible) return
    // The offset is in pixels because the card reads it through IntOffset, so the card starts 1000
    // px below its centred position.
    val offsetYAnim = remember { Animatable(1000f) }
    val isClosing = remember { mutableStateOf(false) }
    val playClickSound = rememberSoundPlayer(2131623943)
    
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition and brings the card to its
        // resting offset of 0 over 600 ms.
        offsetYAnim.animateTo(0f, tween(600))
    }
    
    // Keyed on isClosing, so it restarts on every change, including the reset to false below, and
    // the if skips that reset pass.
    LaunchedEffect(isClosing.value) {
        if (isClosing.value) {
            // animateTo suspends until the slide ends, so onDismiss runs only after the card has
            // moved 5000 px further down; starting from 0 it ends at 5000.
            offsetYAnim.animateTo(offsetYAnim.value + 5000f, tween(600))
            onDismiss()
            // Resetting the flag lets a later tap set it to true again and restart this effect if
            // the caller keeps the menu visible.
            isClosing.value = false
        }
    }
    
    // Read during composition because it is only handed on to the submit callback, which runs
    // outside composition.
    val context = LocalContext.current
    val phoneNumber = remember { mutableStateOf("") }
    val termsAccepted = remember { mutableStateOf(false) }
    // What requestOtp reports when the server refuses the number or cannot be reached.
    val isMessageSuccess = remember { mutableStateOf(false) }
    // Shared between the submit callback, which writes it, and StatusDialog, which reads it, as
    // are errorReason and showMessageMenu below.
    val errorMessage = remember { mutableStateOf("") }
    val errorReason = remember { mutableStateOf<String?>(null) }
    val showMessageMenu = remember { mutableStateOf(false) }
    // Coroutines started in this scope are cancelled when the menu leaves composition, for example
    // after onDismiss hides it.
    val coroutineScope = rememberCoroutineScope()
    // Recomputed on every recomposition. The number must be exactly 11 characters, starting with
    // 09 and followed by nine digits, and the terms must also be accepted. "0912345678" has only
    // eight digits after 09, so it fails.
    val isValid = phoneNumber.value.matches(Regex("^09[0-9]{9}$")) && termsAccepted.value
    
    // Dimmed backdrop; tapping it closes the menu
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f))
            .clickable { isClosing.value = true }
    )

    // Full-size container that only centres the card, so the slide offset is measured from the
    // screen's centre.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The fixed 330 by 500 dp size keeps the background image and the absolute paddings below
        // lined up.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, offsetYAnim.value.roundToInt()) }
                .width(330.dp)
                .height(500.dp)
                // Swallows taps so they don't reach the backdrop
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
        ) {
            // Fit keeps the image's aspect ratio inside the card, so parts of the card may show no
            // image.
            Image(
                painter = painterResource(2131165275),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )

            // The negative offsets push the button up and left from the card's top-right corner.
            // Tapping it closes the menu through the same isClosing path as the backdrop, after
            // playing the click.
            IconButton(
                onClick = {
                    playClickSound(1f)
                    isClosing.value = true
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-12).sdp, y = (-27).sdp)
                    .size(40.sdp)
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }

            // Layered over the background image; its 20 dp padding plus the sdp top paddings below
            // place the content inside the image's frame.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(2131689550),
                    color = TextColor,
                    style = Typography.bodySmall,
                    fontSize = 22.ssp,
                    fontWeight = FontWeight.Light,
                    modifier = Modifier.padding(top = 35.sdp),
                    textAlign = TextAlign.Center
                )

                // The row holds a single label, so SpaceBetween places it at the row's start.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 38.sdp, end = 35.sdp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(2131689615),
                        color = TextColor,
                        style = Typography.bodySmall,
                        fontSize = 14.ssp,
                        fontWeight = FontWeight.Light,
                        modifier = Modifier.padding(top = 35.sdp),
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(modifier = Modifier.height(10.sdp))

                // Every keystroke writes into phoneNumber, which triggers recomposition and
                // re-evaluates isValid.
                PhoneNumberField(phoneNumber.value, { phoneNumber.value = it }, null)

                Spacer(modifier = Modifier.height(5.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.sdp, start = 35.sdp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Terms checkbox
                    Box(
                        modifier = Modifier
                            .size(23.sdp)
                            .clip(CircleShape)
                            .background(if (termsAccepted.value) Color.White else Color.White)
                            .border(2.sdp, TextColor, CircleShape)
                            .clickable {
                                playClickSound(1f)
                                // Toggles on each tap, so a second tap takes back the acceptance
                                // and disables the submit button again.
                                termsAccepted.value = !termsAccepted.value
                            }
                    ) {
                        // The tick image is drawn only while the terms are accepted, filling the
                        // circle.
                        if (termsAccepted.value) {
                            Image(
                                painter = painterResource(2131165360),
                                contentDescription = "Checked",
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }

                    // The label sits outside the clickable circle, so tapping the text does not
                    // toggle acceptance.
                    Text(
                        text = stringResource(2131689504),
                        color = TextColor,
                        style = Typography.bodySmall,
                        fontSize = 12.ssp,
                        fontWeight = FontWeight.Light,
                        modifier = Modifier.padding(start = 5.sdp),
                        textAlign = TextAlign.Center
                    )
                }

                // Fixed dp gap between the terms row and the submit button.
                Spacer(modifier = Modifier.height(16.dp))

                // The button's image and its enabled flag both follow isValid, so an invalid form
                // cannot be submitted. The callback receives the state holders themselves, not
                // their values, so it can update the message states that StatusDialog reads.
                ImageButton(
                    width = 140.sdp,
                    height = 50.sdp,
                    imageRes = if (isValid) 2131165268 else 2131165298,
                    text = stringResource(2131689553),
                    fontSize = 15,
                    padding = PaddingValues(bottom = 3.sdp),
                    enabled = isValid,
                    // Plays the click, then asks the server for a code through requestOtp: onOkay
                    // receives the number (and the caller opens the verify step) only when the
                    // server has sent the code; otherwise the server's error is shown below.
                    onClick = {
                        DialogActionCallback(
                            playClickSound, coroutineScope, context, onOkay, phoneNumber,
                            isMessageSuccess, errorMessage, errorReason, showMessageMenu
                        ).invoke()
                    }
                )
            }
        }
    }

    // Drawn outside the card so it is not moved by the card's slide offset.
    StatusDialog(
        showMessageMenu.value,
        isMessageSuccess.value,
        errorMessage.value,
        errorReason.value,
        { showMessageMenu.value = false },
        null
    )
}
