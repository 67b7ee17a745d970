/*
 * Two animated buttons. Each keeps Animatables for x, y and alpha, which start at 0, so the button
 * is transparent until its enter coroutine moves them. It also keeps a clicked flag that drives an
 * animated press scale. Enter runs in a LaunchedEffect keyed on the animation value; a new value
 * starts it again. Taps go to a remembered AnimationClickAction, which gets the flag, the scope
 * and onClick. The graphicsLayer block reads the animated values when it draws.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ir.kaaveh.sdpcompose.ssp
import theme.AppFontFamily

/**
 * An image that enters with its animation (animatedRowWrapperEnter) and, when tapped while active,
 * shrinks for 200 ms before it runs onClick (AnimationClickAction, mode 0). An inactive button is
 * drawn at half its alpha.
 */
@Composable
fun AnimatedImageButton(
    modifier: Modifier = Modifier,
    imageRes: Int,
    imageWidth: Dp,
    imageHeight: Dp,
    animation: EnterAnimation,
    rotation: Float = 0f,
    flipHorizontal: Boolean = false,
    isActive: Boolean = true,
    onClick: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val clicked = remember { mutableStateOf(false) }
    // A 300 dp distance in pixels, for the enter routine; at density 2 that is 600 px.
    val offsetPx = with(LocalDensity.current) { 300.dp.toPx() }
    val offsetX = remember { Animatable(0f) }
    val offsetY = remember { Animatable(0f) }
    val alpha = remember { Animatable(0f) }
    LaunchedEffect(animation) { animatedRowWrapperEnter(animation, offsetX, offsetPx, offsetY, alpha) }
    // Pressed scale is 0.9, eased by animateFloatAsState instead of jumping.
    val scale = animateFloatAsState(if (clicked.value) 0.9f else 1f, label = "press")
    // Rebuilt when isActive or onClick changes, so the action never calls an old callback or reads
    // an old flag.
    val click = remember(isActive, onClick) { AnimationClickAction(isActive, scope, clicked, onClick, 0) }
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = modifier
            .size(imageWidth, imageHeight)
            .graphicsLayer {
                translationX = offsetX.value
                translationY = offsetY.value
                // Inactive halves the current alpha, so an image at 0.8 draws at 0.4; the fade-in
                // still plays.
                this.alpha = if (isActive) alpha.value else alpha.value * 0.5f
                // A negative scaleX mirrors the image, so a pressed flipped button gets -0.9 and
                // still shrinks.
                scaleX = if (flipHorizontal) -scale.value else scale.value
                scaleY = scale.value
                rotationZ = rotation
            }
            .clickable { click() },
    )
}

/**
 * A button image with its text centred on it, in the app's font at a screen-scaled size. It enters
 * with AnimatedImageTextButtonEnterAnimation; a tap while enabled shrinks it for 200 ms before
 * onClick runs (AnimationClickAction, mode 1).
 */
@Composable
fun AnimatedImageTextButton(
    imageRes: Int,
    text: String,
    width: Dp,
    height: Dp,
    fontSize: Int,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    enterAnimation: EnterAnimation = EnterAnimation.FadeIn,
    onClick: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val clicked = remember { mutableStateOf(false) }
    // Captured here because the enter coroutine runs outside composition and needs the density to
    // convert its offsets.
    val density = LocalDensity.current
    val alpha = remember { Animatable(0f) }
    val offsetX = remember { Animatable(0f) }
    val offsetY = remember { Animatable(0f) }
    LaunchedEffect(enterAnimation) {
        AnimatedImageTextButtonEnterAnimation(this, density, enterAnimation, alpha, offsetX, offsetY)
    }
    // Shrinks only to 0.92, a little less than AnimatedImageButton's 0.9.
    val scale = animateFloatAsState(if (clicked.value) 0.92f else 1f, label = "press")
    // Mode 1 chooses this button's variant of the click action; rebuilt when enabled or onClick
    // changes.
    val click = remember(enabled, onClick) { AnimationClickAction(enabled, scope, clicked, onClick, 1) }
    Box(
        modifier = modifier
            .size(width, height)
            .graphicsLayer {
                translationX = offsetX.value
                translationY = offsetY.value
                this.alpha = alpha.value
                scaleX = scale.value
                scaleY = scale.value
            }
            .clickable(enabled = enabled) { click() },
        contentAlignment = Alignment.Center,
    ) {
        // FillBounds stretches the picture to the box, whatever its aspect ratio.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        // ssp scales the font size with the screen; contentPadding shifts the text within the
        // centred box.
        Text(
            text = text,
            modifier = Modifier.padding(contentPadding),
            color = Color.White,
            fontSize = fontSize.ssp,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center,
        )
    }
}
