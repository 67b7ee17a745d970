/*
 * Shows an in-game menu as a modal overlay: a dimmed full-screen layer and a fixed-size panel that
 * slides up from below. The panel holds a title, a shop row with coin and price texts, a sound
 * switch, and back and exit buttons. GameMenu drives one Animatable offset shared by two effects:
 * one slides the panel in on entry, and the other slides it out once isClosing turns true, after
 * which onDismiss runs. The background tap, the corner button and the back image all go through
 * isClosing, while the exit image calls onExit at once. CoinBalanceRow is drawn inside the panel,
 * opens the shop route and uses the click sound handed down from GameMenu.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedCoin
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.components.rememberPlaySound
import ir.valsaria.sarnakh.screens.formatPersianNumber
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import app.music.MusicPlayer

import theme.HighlightColor
import theme.Typography

/**
 * visible gates the whole menu. onDismiss is called only after the slide-out animation, while
 * onExit is called straight from the exit image's click.
 */
@Composable
fun GameMenu(
    navHostController: NavHostController,
    visible: Boolean,
    onDismiss: () -> Unit,
    onExit: () -> Unit
) {

    // Distance in pixels below the resting place where the panel starts and ends. offsetY goes
    // from 1000 to 0 on open and from 0 to 1000 on close, and it is rounded to whole pixels when
    // read through IntOffset.
    val hiddenOffset = 1000f
    // Returning before any remember call drops the remembered offset and isClosing while visible
    // is false, so each reopening starts again from hiddenOffset with isClosing false.
    if (!visible) return
    val offsetY = remember { Animatable(hiddenOffset) }
    // The background, the corner button and the back image set this to true. Nothing in this
    // function sets it back to false, so the slide-out runs once per showing of the menu.
    val isClosing = remember { mutableStateOf(false) }
    // The returned function plays a raw sound resource id. It is also passed down to
    // CoinBalanceRow.
    val playSound = rememberPlaySound(
        soundRes = R.raw.clickjoker,
    )


    // Slide the menu in
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once after the menu becomes visible. If a close tap comes
        // within the first 300 ms, the closing effect's animateTo on the same Animatable cancels
        // this one, and the panel reverses from wherever it was.
        offsetY.animateTo(0f, tween(durationMillis = 300))
        delay(1500)
    }

    // Dismiss animation handler
    LaunchedEffect(isClosing.value) {
        // The effect also runs once with false on entry, and this check keeps that run from
        // closing the menu.
        if (isClosing.value) {
            offsetY.animateTo(hiddenOffset, tween(durationMillis = 300))
            // Reached only after the slide-out finishes. If the effect is cancelled first, for
            // example because the menu leaves composition, onDismiss is not called from here.
            onDismiss()
        }
    }

    // Modal background
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f))
            .clickable { isClosing.value = true }
    )

    // Modal content

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        // The offset lambda reads offsetY during layout, so each animation frame moves the panel
        // without recomposing it. The size is fixed at 340 by 370 dp whatever the screen size.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, offsetY.value.roundToInt()) }
                .width(340.dp)
                .height(370.dp)
                // Consumes taps so they don't reach the background
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { }
        ) {
            // FillBounds stretches the drawable to the exact panel size, ignoring its aspect
            // ratio.
            Image(
                painter = painterResource(R.drawable.japmenu),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )

            // The button has no content, so it is an invisible 40 sdp tap target at the panel's
            // top-right corner, shifted 12 sdp left and 27 sdp up. It plays the click and starts
            // the same slide-out as the back image.
            IconButton(
                onClick = {
                    playSound(R.raw.clickjoker)
                    isClosing.value = true
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset((-12).sdp, (-27).sdp)
                    .size(40.sdp)
            ) {

            }



            // The 20 dp padding keeps the column's children inside the panel edges, and each child
            // is centred horizontally.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The explicit fontSize, fontWeight, color and textAlign override the matching
                // values in Typography.bodyLarge. Only what they leave unset comes from the style.
                MaterialText(
                    stringResource(R.string.game_menu_title),
                    fontWeight = FontWeight.Bold,
                    fontSize = 22.ssp,
                    modifier = Modifier.padding(top = 30.sdp),
                    color = HighlightColor,
                    textAlign = TextAlign.Center,
                    style = Typography.bodyLarge,
                )

                Spacer(modifier = Modifier.height(10.dp))
                // Receives the menu's own playSound, so a tap on the coin button plays the same
                // click as the other buttons.
                CoinBalanceRow(navHostController, playSound = playSound)

                // The sound switch: GuidePageOrMuteClick turns the music and the click sounds off or on and
                // stores the choice in the game settings.
                val muted = remember { mutableStateOf(MusicPlayer.muted) }
                // Built with R.raw.parch instead of the click sound. The function it returns is
                // what the switch calls.
                val toggleSound = GuidePageOrMuteClick(rememberPlaySound(R.raw.parch), LocalContext.current, muted, kind = 1)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    MaterialText(
                        stringResource(R.string.sound),
                        color = HighlightColor,
                        fontSize = 11.ssp,
                        style = Typography.bodyLarge,
                    )
                    // onCheckedChange ignores the value it is given and calls toggleSound. The
                    // switch shows the negation of muted, so it moves only when toggleSound
                    // changes that state.
                    Switch(checked = !muted.value, onCheckedChange = { toggleSound() })
                }

                // Bottom: return and exit actions

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 35.sdp, end = 35.sdp)
                ) {
                    // clickable comes before padding, so the whole 40 sdp square takes taps while
                    // the drawn image is inset 12 sdp at top and bottom. The exit image below uses
                    // the same order, with 35 sdp and 14 sdp.
                    Column(
                        modifier = Modifier.padding(start = 15.sdp, top = 0.sdp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Close Button
                        Image(
                            painter = painterResource(R.drawable.joinback2),
                            contentDescription = "Close",
                            modifier = Modifier
                                .size(40.sdp)
                                .clickable {
                                    // Same path as a background tap: the panel slides out and then
                                    // onDismiss runs.
                                    playSound(R.raw.clickjoker)
                                    isClosing.value = true
                                }
                                .padding(vertical = 12.sdp)
                        )

                        // Text under the close icon
                        MaterialText(
                            stringResource(R.string.back_to_game),

                            modifier = Modifier.padding(top = 18.sdp),
                            color = HighlightColor,
                            fontSize = 11.ssp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = Typography.bodyLarge,
                        )
                    }

                    Column(
                        modifier = Modifier.padding(start = 12.sdp, top = 0.sdp, end = 10.sdp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        // Exit Button
                        Image(
                            painter = painterResource(R.drawable.joinback),
                            contentDescription = stringResource(R.string.exit_game),
                            modifier = Modifier
                                .size(35.sdp)
                                .clickable {
                                    // Unlike the back image, this skips isClosing, so there is no
                                    // slide-out and onDismiss is not called from here. What
                                    // happens next rests with onExit.
                                    playSound(R.raw.clickjoker)
                                    onExit()
                                }
                                .padding(vertical = 14.sdp)
                        )

                        // Text under the exit icon
                        MaterialText(
                            stringResource(R.string.exit_game),
                            modifier = Modifier.padding(top = 23.sdp),
                            color = HighlightColor,
                            fontSize = 11.ssp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = Typography.bodyLarge,
                        )
                    }
                }
            }

        }
    }
}


/**
 * paddingStart, cascadeOffsetX and cascadeOffsetY are in sdp units. A tap anywhere on the row, or on
 * the coin button, opens the shop through the given controller.
 */
@Composable
fun CoinBalanceRow(
    navHostController: NavHostController,
    paddingStart: Int = 25,
    cascadeOffsetX: Int = 32,
    cascadeOffsetY : Int = 30,
        playSound: (Int) -> Unit
) {
    // List of possible coin frame drawable IDs
    val coinFrames = listOf(
        R.drawable.white_coin,
        R.drawable.golden_coin,
        R.drawable.dark_coin
    )

    // Randomly select one coin frame (picked once and remembered)
    val selectedCoinFrame = remember {
        // remember has no key, so the frame stays the same across recompositions. A new frame is
        // picked, each of the three with equal chance, only when the row enters composition again,
        // as it does each time the menu is reopened.
        coinFrames.random()
    }

    // Main coin background/frame
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = paddingStart.sdp,
                end = paddingStart.sdp
            )
            .height(65.sdp)

            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, onClick = {
navHostController.navigate("SHOP_SCREEN")
                }

            )
    ) {
        // Drawn first so the icon and texts in the Row below sit on top of the stretched frame.
        Image(
            painter = painterResource(id = selectedCoinFrame), // Randomly selected frame
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        // Content (coin icon + texts) on top of the frame
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.sdp, vertical = 12.sdp)
        ) {
            // Coin icon
            Image(
                painter = painterResource(id = R.drawable.coin),
                contentDescription = "Left image",
                modifier = Modifier.size(28.sdp),
            )

            // weight(1f) gives this column the width left over after the 28 sdp coin icon and the
            // AnimatedCoin, so the texts get the space between them.
            Column(
                modifier = Modifier
                    .weight(1f) // Takes remaining space
                    .padding(horizontal = 10.sdp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Amounts are fixed values passed through formatPersianNumber, not read from any
                // stored balance.
                Text(
                    " " + formatPersianNumber(1000) + " سکه ",
                    color = Color.Black,
                    fontSize = 11.ssp,
                    fontWeight = FontWeight.SemiBold,
                    style = Typography.bodyLarge,
                )
                // background is applied before padding, so the highlight colour also fills the 4
                // sdp padding around the price text.
                Text(
                    " " + formatPersianNumber(20000) + " تومان ",
                    modifier = Modifier
                        .background(HighlightColor)
                        .padding(4.sdp),
                    color = Color.White,
                    fontSize = 9.ssp,
                    fontWeight = FontWeight.SemiBold,
                    style = Typography.bodyLarge,
                )
            }

            // onCascadeComplete is the coin button's click: it plays the click sound and opens the
            // shop, like tapping the row.
            AnimatedCoin(
                imageResId = R.drawable.coin_cascade,
                offsetXCascade = (cascadeOffsetX).sdp, // Custom offset values
                offsetYCascade = (cascadeOffsetY).sdp,
                enterAnimation = EnterAnimation.FadeIn,
                onCascadeComplete = {
                    playSound(R.raw.clickjoker)
                    navHostController.navigate("SHOP_SCREEN")
                }
            )
        }

    }
}
