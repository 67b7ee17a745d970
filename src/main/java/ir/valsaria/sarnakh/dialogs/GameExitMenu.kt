/*
 * Asks the player to confirm leaving the game, in a card that slides up over a dimmed backdrop.
 * One Animatable holds the card's vertical offset, and a remembered flag starts the slide-out.
 * Tapping the backdrop, the close icon or "No" sets the flag, and onDismiss runs only after the
 * card has slid away. "Yes" hands onYes to the same click wrapper and leaves the card on screen
 * until the caller hides it. Button actions go through the wrapper built by ListOfText, while
 * backdrop taps set the flag directly.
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import ir.valsaria.sarnakh.components.ImageButton
import ir.valsaria.sarnakh.components.ListOfText
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import theme.TextColor
import theme.Typography
import kotlin.math.roundToInt

@Composable
fun GameExitMenu(
    visible: Boolean,
    onDismiss: () -> Unit,
    onYes: () -> Unit

) {
    // Because this return comes before the remember calls, hiding the menu discards its offset and
    // flag, so the next time it is shown it slides in from 1000f again with the flag false.
    if (visible == false) return

    // Vertical offset in pixels: 1000f is far below the centered position and 0f is centered.
    val animatedTranslation = remember { Animatable(1000f) }
    val isGoingToDismiss = remember { mutableStateOf(false) }
    val clickSounds = listOf(2131623943)
    // Each button passes its action to withClickSound as a lambda rather than running the action
    // itself.
    val withClickSound = ListOfText(clickSounds)
    // Keyed on Unit, so the slide-in runs once each time the menu enters composition.
    LaunchedEffect(Unit) {
        animatedTranslation.animateTo(0f)
    }

    // Keyed on the flag: the first true restarts this effect, and later taps set it to true again,
    // which leaves the key unchanged, so a running slide-out is not restarted.
    LaunchedEffect(isGoingToDismiss.value) {
        if (isGoingToDismiss.value) {
            animatedTranslation.animateTo(1000f)
            // onDismiss waits for the slide-out, so the card is fully off screen before the caller
            // reacts.
            onDismiss()
        }
    }

    val interactionSource = remember { MutableInteractionSource() }

    // Unlike the buttons, a tap on the backdrop sets the dismiss flag directly and does not go
    // through withClickSound.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f))
            .clickable { isGoingToDismiss.value = true }
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The card's empty clickable with no indication consumes taps on the card, so they do not
        // fall through to the backdrop and dismiss the menu.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, animatedTranslation.value.roundToInt()) }
                .width(340.dp)
                .height(370.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { }
        ) {

            // The background image matches the card's fixed 340 by 370 dp box and does not change
            // its size.
            Image(
                painter = painterResource(R.drawable.exit_menu_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )

            // Close goes through withClickSound and then runs the same slide-out as "No", so
            // onDismiss waits for the animation.
            IconButton(
                onClick = { withClickSound { isGoingToDismiss.value = true } },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset((-12).sdp, (-27).sdp)
                    .size(40.sdp)
            ) {
                // Aligned TopEnd and then offset by (-12).sdp and (-27).sdp, the button sits
                // 12.sdp in from the right edge and 27.sdp above the card's top edge.
                Icon(Icons.Default.Close, contentDescription = null)
            }

            // Content stacks from the top inside 20.dp of padding, and each child is centered
            // horizontally.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp)
            ){
                // The 30.sdp top padding pushes the title down from the card's top edge.
                Text(
                    stringResource(R.string.Question),
                    fontSize = 22.ssp,
                    modifier = Modifier.padding(top = 30.sdp),
                    textAlign = TextAlign.Center,
                    color = TextColor,
                    fontWeight = FontWeight.Bold,
                    style = Typography.bodySmall
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    stringResource(R.string.ExitMenuHint),
                    fontSize = 12.ssp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 3.sdp),
                    color = TextColor,
                    fontWeight = FontWeight.Bold,
                    style = Typography.bodySmall
                )

                Spacer(modifier = Modifier.height(15.dp))

                // "Yes" hands onYes to withClickSound directly. It does not set the dismiss flag,
                // so no slide-out runs and onDismiss is not called from here.
                ImageButton(
                    text = stringResource(R.string.yes),
                    iconResId = R.drawable.btn_bg_red,
                    onClick = { withClickSound(onYes) },
                    width = 140.sdp,
                    height = 50.sdp,
                    textSize = 13,
                    contentPadding = PaddingValues(bottom = 3.sdp)
                )

                // "No" takes the same path as Close: through withClickSound, then the slide-out,
                // then onDismiss.
                ImageButton(
                    text = stringResource(R.string.No),
                    iconResId = R.drawable.btn_bg_green,
                    onClick = { withClickSound { isGoingToDismiss.value = true } },
                    width = 140.sdp,
                    height = 50.sdp,
                    textSize = 13,
                    contentPadding = PaddingValues(bottom = 3.sdp)
                )
            }
        }
    }
}
