/*
 * Shows the main menu as a modal panel that slides up from below over a dimmed backdrop. It offers
 * rows for help and for login, and a logo that toggles dark mode. MenuItem is a reusable row that
 * shrinks while pressed and runs its action on a completed tap; MainMenu stacks two of them inside
 * its panel. Every way out of the menu sets one isClosing flag, whose effect slides the panel down
 * and only then calls onDismiss. The dark-mode choice is read from and written back to Settings,
 * and a local state copy drives which logo is drawn.
 */
@file:JvmName("MainMenuDialogs")

package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedImage
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.components.rememberClickSound
import app.settings.Settings
import app.ui.scaledDp
import app.ui.scaledSp
import sound.RawSound
import theme.TextColor
import theme.Typography
import kotlin.math.roundToInt

@Composable
fun MenuItem(text: String, onClick: () -> Unit) {
    // Press state is kept per row and remembered across recompositions, so the scale animation can
    // follow the finger.
    val isPressed = remember { mutableStateOf(false) }
    // Scale eases toward 0.95 while pressed and back to 1 on release, so a quick tap still shows a
    // short shrink and regrow.
    val scale by animateFloatAsState(if (isPressed.value) 0.95f else 1f)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = scaledDp(35), end = scaledDp(35))
            .scale(scale)
            .pointerInput(Unit) {
                // onPress sets the pressed flag, then suspends in tryAwaitRelease until the
                // pointer lifts or the gesture is cancelled, and clears the flag in both cases.
                // onClick runs only through onTap, so a press that is cancelled, for example by
                // dragging away, never triggers the action.
                detectTapGestures(
                    onPress = {
                        isPressed.value = true
                        tryAwaitRelease()
                        isPressed.value = false
                    },
                    onTap = { onClick() }
                )
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(top = scaledDp(23)),
            color = TextColor,
            fontSize = scaledSp(15),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = Typography.bodySmall
        )
        // The arrow is drawn at the row's far end because the row uses SpaceBetween with the text.
        Image(
            painter = painterResource(R.drawable.ic_action_next_row),
            contentDescription = "NextRow",
            modifier = Modifier
                .size(scaledDp(15))
                .padding(vertical = scaledDp(12))
        )
    }
}

@Composable
fun MainMenu(
    showMenuDialog: Boolean,
    navHostController: NavHostController,
    hasMobileNumber: Boolean,
    mobileNumber: String?,
    onDismiss: () -> Unit,
    onLogin: () -> Unit
) {
    // Nothing is composed while hidden, so every remembered value below, including the slide
    // offset, starts fresh each time the menu opens.
    if (!showMenuDialog) return

    val context = LocalContext.current
    // This is seeded from whatever Settings holds right now, so the first frame may show a stale
    // logo until the load below replaces it.
    val isDarkMode = remember { mutableStateOf(Settings.darkMode) }
    // The stored choice is loaded after the first composition, then shown.
    LaunchedEffect(Unit) {
        Settings.load(context)
        isDarkMode.value = Settings.darkMode
    }
    // The vertical offset is in pixels and starts at 1000, well below the centre, so the panel
    // begins off its resting place. At 0 it sits centred; a value of 437.6 mid-animation is drawn
    // 438 px lower.
    val offsetY = remember { Animatable(1000f) }
    val isClosing = remember { mutableStateOf(false) }
    val clickSound = rememberClickSound(RawSound(2131623943))

    // Slides the dialog in from below
    LaunchedEffect(Unit) {
        offsetY.animateTo(0f)
    }
    // Slides the dialog out before dismissing it
    LaunchedEffect(isClosing.value) {
        // The effect is keyed on the flag, so it restarts only when the flag changes. Setting it
        // true again while the panel is already closing does not restart the slide. onDismiss is
        // called only after animateTo finishes.
        if (isClosing.value) {
            offsetY.animateTo(1000f)
            onDismiss()
        }
    }

    // This full-screen scrim dims the screen at 75% black, and tapping it starts the same
    // slide-out as the close button.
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
        // The empty clickable with no indication takes taps that land on the panel, so they are
        // handled here instead of reaching the scrim's close handler. Its size is in plain dp
        // while its contents use scaledDp.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .width(330.dp)
                .height(380.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {},
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(2131165356),
                contentDescription = null,
                modifier = Modifier.matchParentSize()
            )
            // The negative offsets push the button up and right so that it overhangs the panel's
            // top-right corner.
            IconButton(
                onClick = { clickSound { isClosing.value = true } },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(scaledDp(-12), scaledDp(-27))
                    .size(scaledDp(40))
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(2131689614),
                    modifier = Modifier.padding(top = scaledDp(25)),
                    color = TextColor,
                    fontSize = scaledSp(22),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = Typography.bodySmall
                )
                // Navigation starts at once while the panel is still sliding out; onDismiss
                // follows only when the animation ends.
                MenuItem(stringResource(R.string.help)) {
                    clickSound {
                        isClosing.value = true
                        navHostController.navigate("RULES_SCREEN/0")
                    }
                }
                Spacer(Modifier.height(2.dp))
                // onLogin is called right away, before the slide-out finishes and before onDismiss
                // runs.
                MenuItem(stringResource(R.string.log_in_register)) {
                    clickSound {
                        isClosing.value = true
                        onLogin()
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = scaledDp(35), end = scaledDp(35)),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.padding(start = scaledDp(15), top = scaledDp(20)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The logo doubles as the dark-mode switch; the drawable it shows follows
                        // the local state copy, not Settings directly.
                        AnimatedImage(
                            rId = if (isDarkMode.value) R.drawable.sarnakh_logo_dark else R.drawable.sarnakh_logo_light,
                            width = scaledDp(40),
                            height = scaledDp(40),
                            extra = EnterAnimation.FadeIn,
                            onClick = {
                                clickSound {
                                    // The new value is taken from the local state, then read back
                                    // from Settings, so both stay equal. Saving after the change
                                    // writes the new choice to storage.
                                    Settings.darkMode = !isDarkMode.value
                                    isDarkMode.value = Settings.darkMode
                                    Settings.save(context)
                                }
                            }
                        )
                        Text(
                            text = stringResource(R.string.sarnakh_botKey3),
                            modifier = Modifier.padding(top = scaledDp(5)),
                            color = TextColor,
                            fontSize = scaledSp(11),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            style = Typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}
