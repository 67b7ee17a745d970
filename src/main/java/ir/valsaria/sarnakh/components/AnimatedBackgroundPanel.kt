/*
 * Draws animated screen layers in Compose: a bitmap under orange and yellow washes whose strengths
 * ease toward target values, full-screen images that fade in, and columns padded below the status
 * bar. Many of the public names only forward to drawColumn, drawAnimatedTint or Background, so
 * changing one of those workers changes every alias that leads to it. Animation state lives in
 * remember and Animatable at each call site. LaunchedEffect, keyed on a visibility or launch flag,
 * drives each fade and restarts when that flag changes.
 */
package ir.valsaria.sarnakh.components

import android.graphics.drawable.BitmapDrawable

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

import ir.valsaria.sarnakh.viewModel.TintViewModel

import app.ui.UiHelpers

import theme.AppTheme

/**
 * Holds no state of its own apart from localValue; all animation state is remembered inside each
 * composable call, so one instance can serve many call sites.
 */
class AnimatedBackgroundPanel {
    /**
     * A static local whose default is null; because each instance makes its own, a provider and
     * its readers must use the same panel instance, and changing the provided value recomposes
     * everything under the provider, not only the readers.
     */
    val localValue = staticCompositionLocalOf<Any?> { null }

    /**
     * Layers three things on a full-size canvas in paint order: the bitmap, then an orange rect,
     * then a yellow rect, so yellow tints over orange. Each strength runs through its own tween of
     * duration ms; if a target changes mid-run, the animation continues from its current value
     * toward the new one.
     */
    @Composable
    fun drawAnimatedTint(
        targetWarm: Float,
        targetOrange : Float,
        targetYellow:Float,
        duration: Int
    ) {
        val context = LocalContext.current
        // The resource must be a BitmapDrawable or the cast throws ClassCastException; the Bitmap
        // is then wrapped for Compose drawing.
        val bitmap  = (context.resources.getDrawable(2131165325,null ) as BitmapDrawable).bitmap
        val graphicBitmap = bitmap.asImageBitmap()

        val warmness by animateFloatAsState(
            targetWarm,
            animationSpec = tween(durationMillis = duration),
        )

        val orange by animateFloatAsState(
            targetOrange,
            animationSpec = tween(durationMillis = duration),
        )
        val yellow by animateFloatAsState(
            targetYellow,
            animationSpec = tween(durationMillis = duration),
        )

        Canvas(
            Modifier
                .fillMaxSize()
        ) {
            // Warmness dims the image only once it reaches 0.8: at 0.9 the image draws at 0.9
            // alpha, while at 0.5 it draws fully opaque.
            drawImage(
                graphicBitmap,
                alpha =  if(warmness >= 0.8f ) warmness else 1f
            )
            // An alpha of 0 leaves this layer invisible, and 1 paints solid orange over the whole
            // canvas, hiding the image.
            drawRect(
                color = Color(0xFFFFA500),
                alpha = orange,
            )


            drawRect(
                color = Color.Yellow,
                alpha = yellow,
            )


        }
    }
    /**
     * Shows the image over black only on a first launch: alpha starts at 0 and eases to 1 over
     * backDuration ms, then the whole box is removed and onAnimationFinished runs. With
     * firstLaunch false, showBackground starts false and nothing is drawn.
     */
    @Composable
    fun drawFadingBackground(@DrawableRes background : Int,
        firstLaunch: Boolean,

        backDuration : Int,
        modifier: Modifier = Modifier,
        onAnimationFinished: (() -> Unit)? = null
    
    ) {
        var showBackground by remember { mutableStateOf(firstLaunch) }
        val alphaAnim = remember { Animatable(if (firstLaunch) 0f else 1f) }
        val scaleAnim = remember { Animatable(1f) }
        val hasFailed = remember { mutableStateOf(false) }

        // Keyed on firstLaunch, so flipping it restarts the effect; leaving composition cancels
        // animateTo, so the hide and the callback never run.
        LaunchedEffect(firstLaunch) {
            if (firstLaunch && !hasFailed.value) {
                alphaAnim.animateTo(1f, animationSpec = tween(durationMillis = backDuration))
                showBackground = false
                onAnimationFinished?.invoke()
            }
        }

        if (showBackground) {
            Box(
                modifier
                    .fillMaxSize()
                    .background(Color.Black, RectangleShape),
            ) {
                Image(
                    painter = painterResource(background),
                    contentDescription = "Background Image",
                    modifier = Modifier
                        .fillMaxSize().alpha(alphaAnim.value).scale(scaleAnim.value)
                    ,
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
    /**
     * Modifier order matters: the caller's modifier comes first, then the status-bar inset
     * padding, then contentPadding inside it, so content starts below the status bar plus that
     * padding. When fillMaxSize is true, it is appended last.
     */
    @Composable
    fun drawColumn(
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(UiHelpers.sdp(0)),
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        fillMaxSize: Boolean = false,
        content: @Composable ColumnScope.() -> Unit
    ) {
        Column(
            modifier = modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(contentPadding)
                .then(
                    if (fillMaxSize) Modifier.fillMaxSize() else Modifier
                )
                ,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            content = content
        )
    }
    @Composable
    fun ThemedContent(content: @Composable () -> Unit ) {
        AppTheme {
            content()
        }
    }
    /**
     * Maps the triple's first, second and third values to the warm, orange and yellow targets,
     * with a fixed 1200 ms tween.
     */
    @Composable
    fun drawTintFromViewModel(viewModel: TintViewModel)    {
        val value = viewModel.tint.value
        drawAnimatedTint(value.first , value.second , value.third , 1200)
    }

    // The panel's members under the other names and shapes its callers use.

    /** The activity's tint layer (MainActivity.ui). */
    @Composable
    fun Layer(viewModel: TintViewModel) = drawTintFromViewModel(viewModel)

    /** The activity's root: the theme around the app's scaffold (AppScaffoldContent). */
    @Composable
    fun Container(content: @Composable () -> Unit) = ThemedContent {
        // remember is keyed on content, so the scaffold is rebuilt only when a different content
        // lambda is passed; it is then invoked with the current composer.
        val scaffold = remember(content) { AppScaffoldContent(this, content as (Composer, Int) -> Unit, 4) }
        @Suppress("UNCHECKED_CAST")
        (scaffold as (Composer, Int) -> Unit)(currentComposer, 0)
    }

    @Composable
    fun AnimatedColumn(
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(UiHelpers.sdp(0)),
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        fillMaxSize: Boolean = false,
        content: @Composable ColumnScope.() -> Unit
    ) = drawColumn(modifier, contentPadding, verticalArrangement, horizontalAlignment, fillMaxSize, content)

    /**
     * Same as the first overload, but the alignment parameter is named alignment; padding stays at
     * zero and the column does not fill the screen.
     */
    @Composable
    fun AnimatedColumn(
        modifier: Modifier,
        verticalArrangement: Arrangement.Vertical,
        alignment: Alignment.Horizontal,
        content: @Composable ColumnScope.() -> Unit
    ) = drawColumn(modifier, verticalArrangement = verticalArrangement, horizontalAlignment = alignment, content = content)

    @Composable
    fun drawPanelContent(
        modifier: Modifier,
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        content: @Composable ColumnScope.() -> Unit
    ) = drawColumn(modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment, content = content)

    @Composable
    fun Content(
        modifier: Modifier,
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        content: @Composable ColumnScope.() -> Unit
    ) = drawColumn(modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment, content = content)

    /**
     * Shares its name with the image-based drawFadingBackground overloads; the type of the first
     * parameter (Modifier or Int) decides which one a call reaches.
     */
    @Composable
    fun drawFadingBackground(
        modifier: Modifier,
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        content: @Composable ColumnScope.() -> Unit
    ) = drawColumn(modifier, verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment, content = content)

    /**
     * An empty column, so it only takes up the height of the status-bar inset.
     */
    @Composable
    fun Footer(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal) =
        drawColumn(verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) {}

    /**
     * A full-screen image shown while isImageVisible: it fades in over animationDuration ms, then
     * calls onAnimationComplete once per showing, and fades out when hidden (backgroundLoadAnimation).
     */
    @Composable
    fun Background(image: Int, isImageVisible: Boolean, animationDuration: Int, onAnimationComplete: () -> Unit) {
        // Alpha starts at 0 when this call site first composes, so the first showing fades in from
        // transparent; scale starts at 1.
        val alpha = remember { Animatable(0f) }
        val scale = remember { Animatable(1f) }
        // Drawing follows this flag rather than isImageVisible directly, so the image can keep
        // drawing during the fade-out after it is hidden; the flag starts from the initial
        // visibility.
        val shouldRender = remember { mutableStateOf(isImageVisible) }
        val loadFinishedCalled = remember { mutableStateOf(false) }
        // Keyed on isImageVisible: each change cancels the running animation and starts a new one
        // from the current alpha and scale values.
        LaunchedEffect(isImageVisible) {
            backgroundLoadAnimation(
                isImageVisible, alpha, animationDuration, scale, onAnimationComplete, shouldRender, loadFinishedCalled
            )
        }
        if (shouldRender.value) {
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().alpha(alpha.value).scale(scale.value),
                contentScale = ContentScale.Crop,
            )
        }
    }

    @Composable
    fun TransitionImage(image: Int, visible: Boolean, durationMillis: Int, onDone: () -> Unit) =
        Background(image, visible, durationMillis, onDone)

    /**
     * Passes a no-op callback for callers that do not need to know when the fade completes.
     */
    @Composable
    fun BackgroundImage(image: Int, visible: Boolean, durationMillis: Int) = Background(image, visible, durationMillis) {}

    @Composable
    fun drawFadingBackground(imageRes: Int, isVisible: Boolean, durationMillis: Int, onFadeComplete: () -> Unit) =
        Background(imageRes, isVisible, durationMillis, onFadeComplete)
}

/** The panel's show-and-hide background, called like a constructor. */
@Composable
fun AnimatedBackgroundPanel(
    background: Int,
    transparentVisibility: Boolean,
    transparentBarSize: Int,
    onClick: () -> Unit
) = remember { AnimatedBackgroundPanel() }.Background(background, transparentVisibility, transparentBarSize, onClick)

/**
 * Further names for the same class; they share its instances and overloads, so code that uses any
 * alias gets exactly these members.
 */
typealias LevelAnimations = AnimatedBackgroundPanel
typealias PanelComponents = AnimatedBackgroundPanel
typealias ScreenDecorations = AnimatedBackgroundPanel
