/*
 * Shows one of two rules texts, picked by mode, behind a staged reveal. animationState starts
 * false, is handed to rulesScreenBackgroundEffect, and drives the fading background. When that
 * fade completes, awaitAction runs, and it holds contentVisible, which gates the header and arrow.
 * Both the system back press and the arrow icon navigate through action objects built with the
 * NavHostController, and each is remembered so the same instance survives recomposition.
 */
package ir.valsaria.sarnakh.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedBackgroundPanel
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.components.AnimatedIcon
import ir.valsaria.sarnakh.components.rememberTapHandler
import ir.valsaria.sarnakh.dialogs.NavigateOnClickAction
import ir.valsaria.sarnakh.viewModel.TintViewModel
import app.ui.scaledDp
import app.ui.scaledSp
import androidx.compose.ui.res.stringResource as getStringResource
import androidx.navigation.NavHostController
import theme.AppTypography
import theme.TextColor

@Composable
fun RulesScreen(navHostController: NavHostController, viewModel: TintViewModel, mode: String) {
    val backgroundPanel = AnimatedBackgroundPanel()
    // This is the isVisible input of the fading background, so the background begins hidden until
    // the effect started below changes it.
    val animationState = remember { mutableStateOf(false) }

    // Both click sounds go to the tap handler. The handler is also a remember key for the arrow's
    // click action, so a new handler rebuilds that action.
    val tapHandler = rememberTapHandler(clickSounds = listOf(R.raw.tap_sound2, R.raw.button_click))

    // Keyed on navHostController, so BackHandler gets the same callback until the controller
    // changes. The cast lets the action object be passed where a plain () -> Unit is expected.
    val onBackCallback = remember(navHostController) {
        NavigateAction(navHostController, 2) as () -> Unit
    }

    BackHandler(onBack = onBackCallback)

    LaunchedEffect(Unit) { rulesScreenBackgroundEffect(animationState) }

    // While this is false, the panel below is not composed at all, so the header and arrow enter
    // only after it becomes true.
    val contentVisible = remember { mutableStateOf(false) }

    // This is passed as onFadeComplete, so revealing the content is chained after the 400 ms
    // background fade rather than running alongside it.
    val awaitAction = remember(viewModel) {
        AnimationStarter(viewModel, contentVisible, 3) as () -> Unit
    }

    // This is a second, independent one-time effect; nothing here orders it against the background
    // effect.
    LaunchedEffect(Unit) {
        rulesScreenViewModelEffect(viewModel)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        backgroundPanel.drawFadingBackground(
            imageRes = R.drawable.rules_background,
            isVisible = animationState.value,
            durationMillis = 400,
            onFadeComplete = awaitAction)
        if (contentVisible.value) {
            backgroundPanel.drawPanelContent(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                        // weight(1f) gives the header all the height the arrow leaves free, so
                        // with SpaceBetween the arrow stays pinned at the bottom.
                        RulesHeader(
                                modifier = Modifier.weight(1f).fillMaxWidth(),
                                mode = mode)
                        AnimatedIcon(
                                modifier = Modifier.padding(bottom = scaledDp(20)),
                                iconRes = R.drawable.arrow_left,
                                widthDp = scaledDp(50),
                                heightDp = scaledDp(50),
                                enterAnimation = EnterAnimation.FromBottom,
                                startAngle = 180f,
                                flipHorizontal = false,
                                onClickAction =
                                        remember(tapHandler, navHostController) {
                                            // Remembered on both keys, so the icon keeps one click
                                            // action until the tap handler or the controller
                                            // changes.
                                            NavigateOnClickAction(tapHandler, navHostController, 6) as () -> Unit
                                        })
                    }
        }
    }
}

@Composable
fun RulesHeader(modifier: Modifier, mode: String) {
    val title: String
    val message: String

    // This is an exact string match: "1" selects the buy rules, and any other value, such as "2"
    // or an empty string, selects the check rules.
    if (mode == "1") {
        title = getStringResource(R.string.buy_rules_title)
        message = getStringResource(R.string.buy_rules_message)
    } else {
        title = getStringResource(R.string.check_rules_title)
        message = getStringResource(R.string.check_rules_message)
    }

    Box(modifier = modifier) {
        // The large scaled top (164) and bottom (120) padding confine the text to a band inside
        // the background image.
        Row(
                modifier =
                        Modifier.fillMaxWidth().padding(start = scaledDp(35), end = scaledDp(50), top = scaledDp(164), bottom = scaledDp(120))) {
            // Scrolling is applied inside that padded band, so a long message scrolls within the
            // band instead of being cut off.
            Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(vertical = scaledDp(8)),
                        color = TextColor,
                        fontSize = scaledSp(17),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Justify,
                        lineHeight = scaledSp(1),
                        style = AppTypography.bodySmall)
                Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth().padding(vertical = scaledDp(8)),
                        color = TextColor,
                        fontSize = scaledSp(14),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Justify,
                        lineHeight = scaledSp(25),
                        style = AppTypography.bodySmall)
            }
        }
    }
}
