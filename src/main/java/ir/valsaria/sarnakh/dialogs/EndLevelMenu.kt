/*
 * Shows the end-of-level result dialog, which slides up from below, plays a result sound once, and
 * shows a score icon and a result line chosen from levelType and isFailed. Tapping the backdrop,
 * the home icon or the close button sets one shared exit flag, and an effect turns that flag into
 * a single onDismiss call. The next-level button calls onNextLevel directly instead. Nothing is
 * composed while isGameEnded is false.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import ir.valsaria.sarnakh.components.SelectionItem
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlin.math.roundToInt
import theme.TextColor
import theme.Typography

/**
 * Depends only on its arguments and its own remembered state; the caller decides when it is shown
 * and must react to onDismiss and onNextLevel itself.
 */
@Composable
fun EndLevelMenu(
    levelType: Int,
    finalScore: Int,
    playSound: (resId: Int) -> Unit,
    isFailed: Boolean,
    isGameEnded: Boolean,
    onNextLevel: () -> Unit,
    onDismiss: () -> Unit
) {
    // Returning before any remember call means that while the game is not ended, the offset and
    // exit flag are not kept, so each time the dialog reappears it slides in again from the bottom
    // with the flag false.
    if (!isGameEnded) return

    // The value is a pixel distance below the resting position, since it is fed to IntOffset; it
    // animates from 1000 to 0 with the default spring and drives both the panel and the score box.
    val animatedOffset = remember { Animatable(1000f) }
    // Taps only set this flag; the effect keyed on it does the dismissing, so every exit path goes
    // through one place.
    val isExitClicked = remember { mutableStateOf(false) }
    // The sound depends only on levelType and not on isFailed: 2 gives the win clip, 3 the boss
    // clip, and any other value, such as 0 or 1, falls back to the lose clip.
    val sfxRes = when (levelType) {
        2 -> R.raw.result_win
        3 -> R.raw.result_boss
        else -> R.raw.result_lose
    }

    // The header icon follows the same mapping, with score_1 as the fallback for unknown types.
    val scoreRes = when (levelType) {
        2 -> R.raw.score_2
        3 -> R.raw.score_3
        else -> R.raw.score_1
    }

    // The number inserted into the success text, for example levelType 3 gives 100 and levelType 7
    // gives 30.
    val targetScore = when (levelType) {
        2 -> 60
        3 -> 100
        else -> 30
    }

    // Keyed on Unit, so the slide-in starts once each time the dialog enters composition.
    LaunchedEffect(Unit) {
        animatedOffset.animateTo(0f)
    }

    // Relaunches whenever the flag changes, but calls onDismiss only when it is true. The flag is
    // not reset here, so repeated taps while it is true do not call onDismiss again.
    LaunchedEffect(isExitClicked.value) {
        if (isExitClicked.value) {
            onDismiss()
        }
    }

    // Plays the result sound once per appearance, not on every recomposition.
    LaunchedEffect(Unit) {
        playSound(sfxRes)
    }

    // Dimmed backdrop; tapping it closes the menu.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.75f))
            .clickable {
                isExitClicked.value = true
            }
    )
    // Declared after the backdrop so it draws above it and receives taps first.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The lambda form of offset reads the animated value during placement, so the slide moves
        // the panel without recomposing its content on every frame.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, animatedOffset.value.roundToInt()) }
                .width(330.dp)
                .height(500.dp)
                // Swallows taps so they don't reach the backdrop.
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                }
        ) {
            Image(
                painter = painterResource(R.drawable.ui_ranking),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            // Plays the click and then exits through the shared flag, the same path as the
            // backdrop and the close button.
            IconButton(
                onClick = {
                    playSound(R.raw.click)
                    isExitClicked.value = true
                },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset((-12).sdp, (-27).sdp)
                    .size(40.sdp)
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_home),
                    contentDescription = null
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Leaves room for the decorative top of the ranking background before the score
                // icon.
                Spacer(modifier = Modifier.height(45.sdp))
                // scale enlarges only the drawing by 1.7 times; layout still reserves 180 by 60
                // sdp, so the icon can overflow its slot without pushing the text below.
                Box(
                    modifier = Modifier
                        .width(180.sdp)
                        .height(60.sdp)
                        .scale(1.7f)
                ) {
                    // isSelected is false, unlike the moves icon, which is shown selected.
                    SelectionItem(
                        modifier = Modifier.fillMaxSize(),
                        iconRes = scoreRes,
                        isSelected = false
                    )
                }
                // This heading is shown even when isFailed is true; only the line inside the score
                // box changes.
                Text(
                    text =
                    stringResource(R.string.level_stage_clear),
                    modifier = Modifier.padding(top = 18.sdp),
                    color = TextColor,
                    fontSize = 21.ssp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = Typography.bodySmall
                )
                Column(modifier = Modifier.padding(top = 15.sdp)) {
                    // This offset adds to the panel's own offset, so during the slide the box lags
                    // further down; at a value of 500 the panel sits 500 px low and this box 1000
                    // px low, and both reach 0 together.
                    Box(
                        modifier = Modifier
                            .offset { IntOffset(0, animatedOffset.value.roundToInt()) }
                            .width(220.dp)
                            .height(85.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ui_score_box),
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.FillBounds
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 18.sdp, start = 15.sdp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // scale(1f) leaves the size unchanged, so the icon fills exactly 30 by
                            // 30 sdp.
                            Box(
                                modifier = Modifier
                                    .width(30.sdp)
                                    .height(30.sdp)
                                    .scale(1f)
                            ) {
                                SelectionItem(
                                    modifier = Modifier.fillMaxSize(),
                                    iconRes = R.raw.moves_icon,
                                    isSelected = true
                                )
                            }

                            // A failed result uses a fixed string, while a success formats
                            // targetScore into move_result, so levelType 2 shows 60.
                            val resultText = if (isFailed) {
                                stringResource(R.string.move_result_failed)
                            } else {
                                stringResource(R.string.move_result, targetScore)
                            }
                            Text(
                                text = resultText,
                                modifier = Modifier.padding(top = 0.sdp, start = 3.sdp, end = 10.sdp),
                                color = TextColor,
                                fontSize = 12.ssp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Justify,
                                style = Typography.bodySmall
                            )
                        }
                    }
                }

                // SpaceEvenly with 35 sdp side padding keeps the two actions centered and apart
                // inside the 330 dp panel.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 35.sdp, end = 35.sdp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.padding(start = 15.sdp, top = 10.sdp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Unlike close, this does not set the exit flag, so the dialog stays up
                        // until the caller changes isGameEnded or shows another screen.
                        Image(
                            painter = painterResource(R.drawable.ui_next),
                            contentDescription = "Next Level",
                            modifier = Modifier
                                .size(40.sdp)
                                .clickable {
                                    playSound(R.raw.click)
                                    onNextLevel()
                                }
                                .padding(vertical = 0.sdp)
                        )
                        Text(
                            text = stringResource(R.string.next_stage),
                            modifier = Modifier.padding(top = 5.sdp),
                            color = TextColor,
                            fontSize = 11.ssp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            style = Typography.bodySmall
                        )
                    }
                    // Its top padding is 3 sdp larger than the next column's, which lines this
                    // slightly smaller 37 sdp icon up with the 40 sdp next icon.
                    Column(
                        modifier = Modifier.padding(top = 13.sdp, end = 10.sdp, start = 10.sdp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Same exit path as the home icon and the backdrop: click sound, then the
                        // flag.
                        Image(
                            painter = painterResource(R.drawable.ui_close),
                            contentDescription = "Close",
                            modifier = Modifier
                                .size(37.sdp)
                                .clickable {
                                    playSound(R.raw.click)
                                    isExitClicked.value = true
                                }
                                .padding(vertical = 0.sdp)
                        )
                        Text(
                            text = stringResource(R.string.back),
                            modifier = Modifier.padding(top = 6.sdp),
                            color = TextColor,
                            fontSize = 11.ssp,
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
