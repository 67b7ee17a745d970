/*
 * Shows a code-verification dialog as a card that springs up from below over a dimmed backdrop. It
 * collects a four-digit code and lets the user submit it or, once a 60-second countdown runs out,
 * ask for a new one. All state is remembered Compose state: offsetY drives the slide, and
 * dismissRequested starts the slide-out that ends in onDismiss. One loading flag stops submit and
 * resend from overlapping. Both requests run in the composition's coroutine scope and write into
 * shared result fields, which the StatusDialog drawn last then presents.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.scaledDp
import app.ui.scaledSp

import ir.valsaria.sarnakh.components.AppButton
import ir.valsaria.sarnakh.components.OtpCircles
import ir.valsaria.sarnakh.components.rememberClickSound
import sound.RawSound
import theme.AppTypography
import theme.TextColor

@Composable
fun VerifyMenu(
    enabled: Boolean,
    phoneNumber: String,
    onDismiss: () -> Unit,
    onVerified: () -> Unit
) {

    // Returning early skips every remember call below, so their values leave composition.
    // Reopening the dialog therefore starts with an empty code, a fresh 60-second countdown and
    // the card off screen.
    if (!enabled) return

    // Vertical offset in pixels, read by the card's offset modifier. 1000 puts the card below its
    // centred position, and 0 is where it rests.
    val offsetY = remember { Animatable(1000f) }
    // Set by the backdrop and the close button. The effect keyed on it plays the slide-out first,
    // so the caller's onDismiss runs only after the card has left the screen.
    val dismissRequested = remember { mutableStateOf(false) }
    // The click sound runs the action passed to it, so both buttons wrap their handler in
    // playClick.
    val playClick = rememberClickSound(RawSound(2131623943))
    // Digits from OtpCircles. Submitting is allowed only when this is exactly four digits.
    val input = remember { mutableStateOf("") }
    // Seconds until resend is allowed. Starting at 60 means the countdown begins as soon as the
    // dialog appears.
    val secondsLeft = remember { mutableStateOf(60) }
    val loading = remember { mutableStateOf(false) }
    // The server's answer, as verifyOtp and resendOtp fill it and StatusDialog shows it.
    val isMessageSuccess = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val errorReason = remember { mutableStateOf<String?>(null) }
    // Controls whether StatusDialog is visible. Only the verify and resend calls set it, and
    // closing the StatusDialog clears it.
    val showMessageMenu = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // "12a4" has length four but fails the digit check, and "123" fails the length check, so both
    // keep the submit button disabled.
    val codeComplete = input.value.length == 4 && input.value.all { it.isDigit() }

    // Countdown timer for resend
    LaunchedEffect(secondsLeft.value) {
        // Each decrement changes this effect's key, which cancels it and starts a new one. The
        // result is one tick per second: 60 becomes 59 after a second, and so on. At 0 nothing is
        // launched, so the countdown stops until secondsLeft is raised again.
        if (secondsLeft.value > 0) {
            delay(1000)
            secondsLeft.value -= 1
        }
    }

    // Slide in when shown
    LaunchedEffect(Unit) {
        // Snapping first makes the entrance always start from the off-screen position. A damping
        // ratio below 1 lets the card overshoot slightly before it settles at 0.
        offsetY.snapTo(1000f)
        offsetY.animateTo(
            targetValue = 0f,
            animationSpec = spring(
                stiffness = 200f,
                dampingRatio = 0.9f
            )
        )
    }

    // Slide out, then dismiss
    LaunchedEffect(dismissRequested.value) {
        if (dismissRequested.value) {
            // A damping ratio of 1 slides the card out with no bounce. If the dialog leaves
            // composition before the animation ends, this effect is cancelled inside animateTo and
            // onDismiss is not reached.
            offsetY.animateTo(
                targetValue = 1000f,
                animationSpec = spring(
                    stiffness = 300f,
                    dampingRatio = 1f
                )
            )
            onDismiss()
        }
    }

    // This local function captures the remembered state, so recreating it on each recomposition
    // still reads the same loading flag and input.
    fun handleSubmit() {
        // Re-entry guard. A second submit while a request is in flight is ignored.
        if (loading.value) return
        loading.value = true
        // verifyOtp stores the token and the number on success and fills the answer either way.
        scope.launch {
            verifyOtp(phoneNumber, context, input, isMessageSuccess, errorMessage, errorReason, showMessageMenu)
            // Clearing loading only after verifyOtp returns keeps both submit and resend blocked
            // for the whole request.
            loading.value = false
        }
    }

    fun handleResend() {
        // Resend shares the loading flag with submit, so neither can start while the other is in
        // flight.
        if (loading.value) return
        // This repeats the clickable's own enabled check, so a resend can never be requested while
        // the countdown is still running.
        if (secondsLeft.value > 0) return

        loading.value = true
        // A successful resend sets secondsLeft back to 60, which restarts the countdown.
        scope.launch {
            resendOtp(phoneNumber, secondsLeft, isMessageSuccess, errorMessage, errorReason, showMessageMenu)
            loading.value = false
        }
    }

    // Dimmed backdrop; tapping it closes the dialog
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f), RectangleShape)
            .clickable { dismissRequested.value = true }
    )

    // Emitted after the backdrop, so it is drawn above it and gets touches first inside the card's
    // area.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The empty clickable without indication absorbs taps on the card. Only taps outside the
        // 330 by 500 card reach the backdrop and close the dialog.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .width(330.dp)
                .height(500.dp)
                // Swallow clicks so they don't reach the backdrop
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
        ) {
            // The background image fills the card, and the card's contents are layered on top of
            // it in order.
            Image(
                painter = painterResource(2131165275),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )

            // Close button
            IconButton(
                onClick = { playClick { dismissRequested.value = true } },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = scaledDp(-12), y = scaledDp(-27))
                    .size(scaledDp(40))
            ) {
                // The close button plays the click sound and then requests the same animated
                // dismissal as the backdrop.
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }

            // The column lays out title, number, code circles, the resend row and the submit
            // button from the top, inside 20dp of padding.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title
                Text(
                    text = stringResource(2131689659),
                    modifier = Modifier.padding(top = scaledDp(35)),
                    color = TextColor,
                    fontSize = scaledSp(22),
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodySmall
                )

                // Phone number and hints
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = scaledDp(35)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(2131689629),
                        modifier = Modifier.padding(top = scaledDp(35)),
                        color = TextColor,
                        fontSize = scaledSp(13),
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Start,
                        style = AppTypography.bodySmall
                    )
                    // Shows phoneNumber exactly as passed in. It is the same value sent with the
                    // verify and resend requests.
                    Text(
                        text = phoneNumber,
                        modifier = Modifier.padding(top = scaledDp(2)),
                        color = TextColor,
                        fontSize = scaledSp(18),
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Start,
                        style = AppTypography.bodySmall
                    )
                    Text(
                        text = stringResource(2131689528),
                        modifier = Modifier.padding(top = scaledDp(0)),
                        color = TextColor,
                        fontSize = scaledSp(13),
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodySmall
                    )
                }

                Spacer(Modifier.height(scaledDp(20)))

                // Code input
                OtpCircles(
                    code = input.value,
                    onCodeChange = { input.value = it }
                )

                Spacer(Modifier.height(12.dp))

                // The row pairs a fixed hint with the resend control. While secondsLeft is above
                // 0, the control shows a label with the remaining seconds and is not clickable. At
                // 0 it switches to a string resource and becomes clickable.
                Row(
                    modifier = Modifier
                        .padding(start = scaledDp(20), end = scaledDp(20))
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(2131689524),
                        modifier = Modifier.padding(top = scaledDp(2)),
                        color = TextColor,
                        fontSize = scaledSp(10),
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Start,
                        style = AppTypography.bodySmall
                    )

                    // Resend button
                    Text(
                        text = if (secondsLeft.value > 0)
                            " \u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f \u062f\u0631 ${secondsLeft.value} \u062b\u0627\u0646\u06cc\u0647"
                        else stringResource(2131689635),
                        modifier = Modifier
                            .padding(top = scaledDp(0))
                            .clickable(enabled = secondsLeft.value == 0, onClick = { handleResend() }),
                        color = TextColor,
                        fontSize = scaledSp(11),
                        fontWeight = FontWeight.Light,
                        textAlign = TextAlign.Center,
                        style = AppTypography.bodySmall
                    )
                }

                // The submit button below switches its background and its enabled state together
                // on codeComplete, so an incomplete code both looks and acts disabled. Its click
                // runs handleSubmit through the click sound.
                Spacer(Modifier.height(16.dp))

                // Submit button, enabled once four digits are entered
                AppButton(
                    width = scaledDp(140),
                    height = scaledDp(50),
                    backgroundRes = if (codeComplete) 2131165268 else 2131165298,
                    text = stringResource(2131689517),
                    fontSize = 15,
                    contentPadding = PaddingValues(bottom = scaledDp(3)),
                    enabled = codeComplete,
                    onClick = { playClick { handleSubmit() } }
                )
            }
        }
    }

    // This is drawn after the card, so it layers above it. Dismissing an error hides it and leaves
    // the code dialog open; confirming a success moves on.
    StatusDialog(
        showMessageMenu.value,
        isMessageSuccess.value,
        errorMessage.value,
        errorReason.value,
        { showMessageMenu.value = false },
        onVerified
    )
}
