/*
 * Shared building blocks. AnimatedEntry wraps any content in an entry slide and fade. RawAnimation
 * plays a Lottie resource, AnimatedImageTextButton and AnimatedImageButton draw buttons, and there
 * are two digit fields, a cross-fading background, a spinner and a level timer. Many functions
 * only forward their arguments, renamed or reordered, to one of these; a change in behaviour
 * belongs in the target. All state is kept per call site in remember blocks.
 */
package ir.valsaria.sarnakh.components

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import ir.kaaveh.sdpcompose.sdp
import kotlinx.coroutines.delay
import theme.TextColor

// The shared composables that the screens and dialogs call, each written once; the other names
// they are called by hand on to it.

/** Slides and fades its content into place (animatedRowWrapperEnter, 600 ms). */
@Composable
fun AnimatedEntry(animation: EnterAnimation, content: @Composable () -> Unit) {
    // The same 300 dp offset as AnimatedImageButton's, turned into pixels for the shared enter
    // routine.
    val offsetPx = with(LocalDensity.current) { 300.dp.toPx() }
    val offsetX = remember { Animatable(0f) }
    val offsetY = remember { Animatable(0f) }
    val alpha = remember { Animatable(0f) }
    // Keyed on the animation, so a new animation value runs the entry again from the current
    // Animatable values.
    LaunchedEffect(animation) { animatedRowWrapperEnter(animation, offsetX, offsetPx, offsetY, alpha) }
    Box(
        Modifier.graphicsLayer {
            // Read inside the layer block, so each animation frame only redraws the layer; the
            // content is not recomposed.
            translationX = offsetX.value
            translationY = offsetY.value
            this.alpha = alpha.value
        }
    ) { content() }
}

/**
 * The five names below all forward to AnimatedEntry unchanged.
 */
@Composable
fun AnimatedEntrance(animation: EnterAnimation, content: @Composable () -> Unit) = AnimatedEntry(animation, content)

@Composable
fun AnimatedContainer(animation: EnterAnimation, content: @Composable () -> Unit) = AnimatedEntry(animation, content)

@Composable
fun AnimatedPanel(animation: EnterAnimation, content: @Composable () -> Unit) = AnimatedEntry(animation, content)

@Composable
fun AnimatedLogo(animation: EnterAnimation, content: @Composable () -> Unit) = AnimatedEntry(animation, content)

@Composable
fun AnimatedBackgroundPanel(animation: EnterAnimation, content: @Composable () -> Unit) = AnimatedEntry(animation, content)

/** A numbered box of width by height dp that enters with its animation and takes taps when enabled. */
@Composable
fun AnimatedBox(
    modifier: Modifier = Modifier, index: Int, width: Float, height: Float, enterAnimation: EnterAnimation,
    cornerRadius: Float, enabled: Boolean, onClick: () -> Unit,
) = AnimatedEntry(enterAnimation) {
    // Clip comes before background and clickable, so the white fill and the touch ripple both keep
    // the rounded corners.
    Box(
        modifier.size(width.dp, height.dp).clip(RoundedCornerShape(cornerRadius.dp)).background(Color.White)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { Text("$index", color = TextColor) }
}

/** AnimatedBox with a label under its number, the two spacing dp apart. */
@Composable
fun AnimatedLayout(
    modifier: Modifier = Modifier, index: Int, label: String, width: Float, height: Float, spacing: Int,
    padding: PaddingValues, enterAnimation: EnterAnimation, enabled: Boolean, onClick: () -> Unit,
) = AnimatedEntry(enterAnimation) {
    // clickable comes before padding, so taps on the padding count too.
    Column(
        modifier.size(width.dp, height.dp).clickable(enabled = enabled, onClick = onClick).padding(padding),
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("$index", color = TextColor)
        Text(label, color = TextColor)
    }
}

/** A numbered round page button: filled when selected, faded when not enabled. */
@Composable
fun Button(modifier: Modifier = Modifier, index: Int, enabled: Boolean, selected: Boolean) = Box(
    modifier.size(24.dp).clip(CircleShape).background(if (selected) TextColor else Color.White)
        .graphicsLayer { alpha = if (enabled) 1f else 0.5f },
    contentAlignment = Alignment.Center,
) { Text("${index + 1}", color = if (selected) Color.White else TextColor) }

/** The phone number field: a bordered number field that keeps up to 11 digits (DigitsFilterAction). */
@Composable
fun Label(text: String, onChange: (String) -> Unit, modifier: Modifier?) = Box(modifier ?: Modifier) {
    // The field content is rebuilt only when text or onChange changes, then invoked in place; mode
    // 0 of DigitsFilterAction is the phone-number filter.
    remember(text, onChange) { BorderedTextContent(Color.White, TextColor, text, DigitsFilterAction(onChange, 0), "") }()
}

/**
 * Same field under another name; a null modifier becomes a plain Modifier.
 */
@Composable
fun PhoneNumberField(value: String, onValueChange: (String) -> Unit, modifier: Modifier?) =
    Label(value, onValueChange, modifier)

/** The code field: four circles showing the digits typed, up to 4 (DigitsFilterAction). */
@Composable
fun AlternateLabel(text: String, onChange: (String) -> Unit, modifier: Modifier?) = BasicTextField(
    value = text,
    onValueChange = remember(onChange) { DigitsFilterAction(onChange, 1) },
    modifier = modifier ?: Modifier,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    singleLine = true,
    decorationBox = { innerTextField ->
        Row(horizontalArrangement = Arrangement.spacedBy(10.sdp)) {
            // The circles show the text's first four characters; fewer are padded with blanks, so
            // "27" shows 2, 7 and two empty circles.
            repeat(4) { i ->
                Box(
                    Modifier.size(36.sdp).border(2.dp, TextColor, CircleShape),
                    contentAlignment = Alignment.Center,
                ) { Text(text.getOrNull(i)?.toString() ?: "", color = TextColor) }
            }
        }
        Box(Modifier.size(0.dp)) { innerTextField() }
    },
)

/**
 * No modifier: the null turns into a plain Modifier in AlternateLabel.
 */
@Composable
fun OtpCircles(code: String, onCodeChange: (String) -> Unit) = AlternateLabel(code, onCodeChange, null)

/** Java's form of AnimatedImageButton, with its parameters' other names. */
@JvmName("AnimatedIconButton")
@Composable
fun AnimatedIconButton(
    modifier: Modifier = Modifier, iconRes: Int, width: Dp, height: Dp, enterAnimation: EnterAnimation,
    startAngle: Float = 0f, flipHorizontal: Boolean = false, onClick: () -> Unit,
) = AnimatedImageButton(modifier, iconRes, width, height, enterAnimation, startAngle, flipHorizontal, onClick = onClick)

/**
 * Every parameter is required here; startAngle becomes the rotation, and isActive stays true.
 */
@Composable
fun AnimatedIcon(
    modifier: Modifier, iconRes: Int, widthDp: Dp, heightDp: Dp, enterAnimation: EnterAnimation,
    startAngle: Float, flipHorizontal: Boolean, onClickAction: () -> Unit,
) = AnimatedImageButton(modifier, iconRes, widthDp, heightDp, enterAnimation, startAngle, flipHorizontal, onClick = onClickAction)

/**
 * Only image, size, animation and action; no rotation or flip, always active.
 */
@Composable
fun AnimatedImageButton(imageId: Int, width: Dp, height: Dp, animation: EnterAnimation, action: () -> Unit) =
    AnimatedImageButton(imageRes = imageId, imageWidth = width, imageHeight = height, animation = animation, onClick = action)

@Composable
fun AnimatedImageButton(drawableId: Int, enterAnimation: EnterAnimation, width: Dp, height: Dp, onClick: () -> Unit) =
    AnimatedImageButton(imageRes = drawableId, imageWidth = width, imageHeight = height, animation = enterAnimation, onClick = onClick)

/**
 * size is used as the width. rotation and isActive are forwarded; the image is never flipped.
 */
@Composable
fun AnimatedImageButton(
    imageRes: Int, size: Dp, height: Dp, imageEnterAnimation: EnterAnimation, rotation: Float = 0f,
    isActive: Boolean = true, onClick: () -> Unit,
) = AnimatedImageButton(Modifier, imageRes, size, height, imageEnterAnimation, rotation, isActive = isActive, onClick = onClick)

@Composable
fun ActionIcon(icon: Int, width: Dp, height: Dp, animation: EnterAnimation, onClick: () -> Unit) =
    AnimatedImageButton(imageRes = icon, imageWidth = width, imageHeight = height, animation = animation, onClick = onClick)

@Composable
fun AnimatedImage(rId: Int, width: Dp, height: Dp, extra: EnterAnimation, onClick: () -> Unit) =
    AnimatedImageButton(imageRes = rId, imageWidth = width, imageHeight = height, animation = extra, onClick = onClick)

/**
 * The two Dp values go in as the image width and height, and onCascadeComplete runs when the image
 * is tapped.
 */
@Composable
fun AnimatedCoin(
    imageResId: Int, offsetXCascade: Dp, offsetYCascade: Dp, enterAnimation: EnterAnimation, onCascadeComplete: () -> Unit,
) = AnimatedImageButton(
    imageRes = imageResId, imageWidth = offsetXCascade, imageHeight = offsetYCascade, animation = enterAnimation,
    onClick = onCascadeComplete,
)

/**
 * The modifier is forwarded; iconRes comes last here but is the image.
 */
@Composable
fun AnimatedButton(width: Dp, height: Dp, animation: EnterAnimation, modifier: Modifier, onClick: () -> Unit, iconRes: Int) =
    AnimatedImageButton(modifier, iconRes, width, height, animation, onClick = onClick)

// The image buttons with text: AnimatedImageTextButton under the names and parameter names the
// dialogs use.

@Composable
fun ImageButton(
    width: Dp, height: Dp, imageRes: Int, text: String, fontSize: Int, padding: PaddingValues, enabled: Boolean,
    onClick: () -> Unit,
) = AnimatedImageTextButton(imageRes, text, width, height, fontSize, padding, enabled = enabled, onClick = onClick)

/**
 * From here to AnimatedButton, the overloads are never disabled and all use
 * AnimatedImageTextButton's default fade-in.
 */
@Composable
fun ImageButton(
    text: String, iconResId: Int, onClick: () -> Unit, width: Dp, height: Dp, textSize: Int, contentPadding: PaddingValues,
) = AnimatedImageTextButton(iconResId, text, width, height, textSize, contentPadding, onClick = onClick)

/**
 * Same as the first ImageButton, with the background image under another name.
 */
@Composable
fun AppButton(
    width: Dp, height: Dp, backgroundRes: Int, text: String, fontSize: Int, contentPadding: PaddingValues,
    enabled: Boolean, onClick: () -> Unit,
) = AnimatedImageTextButton(backgroundRes, text, width, height, fontSize, contentPadding, enabled = enabled, onClick = onClick)

/**
 * The same call again; the overloads differ only in the order and names of their parameters.
 */
@Composable
fun ImageTextButton(
    backReso: Int, text: String, buttonWidth: Dp, buttonHeight: Dp, textSize: Int, textPadding: PaddingValues,
    onClick: () -> Unit,
) = AnimatedImageTextButton(backReso, text, buttonWidth, buttonHeight, textSize, textPadding, onClick = onClick)

@Composable
fun ImageTextButton(
    width: Dp, height: Dp, text: String, image: Int, fontSize: Int, padding: PaddingValues, onClick: () -> Unit,
) = AnimatedImageTextButton(image, text, width, height, fontSize, padding, onClick = onClick)

@Composable
fun ImageTextButton(
    imageId: Int, text: String, onClick: () -> Unit, width: Dp, height: Dp, textFontSize: Int,
    contentPadding: PaddingValues,
) = AnimatedImageTextButton(imageId, text, width, height, textFontSize, contentPadding, onClick = onClick)

@Composable
fun ImageTextButton(
    iconRes: Int, text: String, fontSize: Int, width: Dp, height: Dp, contentPadding: PaddingValues, onClick: () -> Unit,
) = AnimatedImageTextButton(iconRes, text, width, height, fontSize, contentPadding, onClick = onClick)

@Composable
fun MenuButton(
    iconRes: Int, text: String, width: Dp, height: Dp, fontSize: Int, textPadding: PaddingValues, onClick: () -> Unit,
) = AnimatedImageTextButton(iconRes, text, width, height, fontSize, textPadding, onClick = onClick)

@Composable
fun IconTextButton(
    iconRes: Int, width: Dp, height: Dp, text: String, fontSize: Int, contentPadding: PaddingValues, onClick: () -> Unit,
) = AnimatedImageTextButton(iconRes, text, width, height, fontSize, contentPadding, onClick = onClick)

/**
 * shadowOffset is passed as the font size in ssp.
 */
@Composable
fun SketchDialogButton(
    icon: Int, text: String, width: Dp, height: Dp, shadowOffset: Int, paddingValues: PaddingValues, onClick: () -> Unit,
) = AnimatedImageTextButton(icon, text, width, height, shadowOffset, paddingValues, onClick = onClick)

/**
 * onEffectsComplete is the tap handler, run after the press animation.
 */
@Composable
fun AnimatedButton(
    background: Int, text: String, width: Dp, height: Dp, fontSize: Int, padding: PaddingValues,
    onEffectsComplete: () -> Unit,
) = AnimatedImageTextButton(background, text, width, height, fontSize, padding, onClick = onEffectsComplete)

/** The home screen's buttons: the app's standard button image with the tag as its test tag. */
@Composable
fun primaryButton(text: String, tag: String, onClick: () -> Unit) = AnimatedImageTextButton(
    2131165268, text, 140.sdp, 45.sdp, 13, PaddingValues(bottom = 3.sdp), Modifier.testTag(tag), onClick = onClick,
)

/** A Lottie animation from a raw resource, looping or played once, running while isPlaying. */
@Composable
fun RawAnimation(modifier: Modifier, rawRes: Int, isRepeatable: Boolean, isPlaying: Boolean = true) {
    // The composition loads in the background; until it has loaded, value is null and nothing is
    // drawn.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // With isRepeatable false, the animation plays once and stops on its last frame.
    LottieAnimation(
        composition = composition.value,
        modifier = modifier,
        isPlaying = isPlaying,
        iterations = if (isRepeatable) LottieConstants.IterateForever else 1,
    )
}

/**
 * stroke selects looping, and the animation always plays.
 */
@Composable
fun Title(modifier: Modifier, rawRes: Int, stroke: Boolean) = RawAnimation(modifier, rawRes, stroke)

/**
 * Both of these pass all four arguments on unchanged.
 */
@Composable
fun LottieItem(modifier: Modifier, rawRes: Int, isRepeatable: Boolean, isPlaying: Boolean) =
    RawAnimation(modifier, rawRes, isRepeatable, isPlaying)

@Composable
fun LottieAnimationItem(modifier: Modifier, rawRes: Int, isRepeatable: Boolean, isPlaying: Boolean) =
    RawAnimation(modifier, rawRes, isRepeatable, isPlaying)

/**
 * Loops when isSelected, plays once otherwise; always playing.
 */
@Composable
fun SelectionItem(modifier: Modifier, iconRes: Int, isSelected: Boolean) = RawAnimation(modifier, iconRes, isSelected)

/**
 * Always loops; enabled starts and pauses it.
 */
@Composable
fun toggleButton(modifier: Modifier, rawRes: Int, enabled: Boolean) = RawAnimation(modifier, rawRes, true, enabled)

/**
 * Same as toggleButton: always loops, and playing decides whether it runs.
 */
@Composable
fun LoadingIndicatorIcon(modifier: Modifier, rawRes: Int, playing: Boolean) = RawAnimation(modifier, rawRes, true, playing)

/**
 * trigger selects looping; autoReveal starts and pauses it.
 */
@Composable
fun SplashLogo(modifier: Modifier, staticImageRes: Int, trigger: Boolean, autoReveal: Boolean) =
    RawAnimation(modifier, staticImageRes, trigger, autoReveal)

/**
 * showNext selects looping; it always plays.
 */
@Composable
fun AnimatedImage(modifier: Modifier, resId: Int, showNext: Boolean) = RawAnimation(modifier, resId, showNext)

/** A drawable, in grey when useGrayscale. */
@Composable
fun ResourceImage(modifier: Modifier, imageId: Int, useGrayscale: Boolean) = Image(
    painter = painterResource(imageId),
    contentDescription = null,
    modifier = modifier,
    colorFilter = if (useGrayscale) ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) }) else null,
)

/**
 * When isVisible is false, nothing is composed, so the image takes no space.
 */
@Composable
fun ImageFromResource(modifier: Modifier, res: Int, useGrayscale: Boolean, isVisible: Boolean = true) {
    if (isVisible) ResourceImage(modifier, res, useGrayscale)
}

/** A frame drawn from a drawable over what lies below it. */
@Composable
fun ThemedContent(modifier: Modifier, drawableFileId: Int, isPng: Boolean) =
    Image(painterResource(drawableFileId), null, modifier, contentScale = ContentScale.FillBounds)

/** A full-screen background that cross-fades to the drawable given to the function it returns. */
@Composable
fun AnimatedBackground(image: Int): (Int) -> Unit {
    // Seeded once with the first image; later values of the image parameter are ignored, and only
    // the returned setter changes the picture.
    val current = remember { mutableStateOf(image) }
    // When current changes, Crossfade fades from the old drawable to the new one; for example, a
    // change from A to B fades A out as B comes in.
    Crossfade(targetState = current.value, label = "background") {
        Image(painterResource(it), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
    // Remembered once, so callers get the same setter on every recomposition; writing the state
    // starts the crossfade.
    return remember { { current.value = it } }
}

/** A progress spinner over a dimmed screen. */
@Composable
fun showSpinner() = Box(Modifier.fillMaxSize().background(Color(0x66000000)), contentAlignment = Alignment.Center) {
    // The 0x66 alpha byte makes the dim layer about 40% opaque black; the box also fills the
    // screen behind the spinner.
    CircularProgressIndicator()
}

/** The level timer: counts the seconds while isVisible holds and shows them as mm:ss (TimerLabelContent). */
@Composable
fun TimerLabelContent(isVisible: MutableState<Boolean>) {
    // Not reset when the timer hides, so the count goes on from where it stopped.
    val seconds = remember { mutableIntStateOf(0) }
    // Keyed on the visibility value: when it turns false, the running loop is cancelled, and the
    // new effect ends at once because its condition is false.
    LaunchedEffect(isVisible.value) {
        // The delay comes first, so the first tick is after one second; 65 ticks shows 01:05.
        while (isVisible.value) {
            delay(1000)
            seconds.intValue += 1
        }
    }
    // The state object itself is the key and never changes, so the label is built once and reads
    // the count on its own.
    val label = remember(seconds) { TimerLabelContent(1, seconds) }
    // The label is called as a plain function of the current Composer and a changed-flags value of
    // 0.
    @Suppress("UNCHECKED_CAST")
    (label as (androidx.compose.runtime.Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 0)
}
