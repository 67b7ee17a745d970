@file:JvmName("LevelScreenParts")

package ir.valsaria.sarnakh.screens

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedBackgroundPanel
import ir.valsaria.sarnakh.components.AnimatedImageButton
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.components.LevelAnimations
import ir.valsaria.sarnakh.components.LottieItem
import ir.valsaria.sarnakh.components.rememberSoundPlayer
import ir.valsaria.sarnakh.dialogs.AnswerDialog
import ir.valsaria.sarnakh.dialogs.EndLevelMenu
import ir.valsaria.sarnakh.dialogs.GameExitMenu
import ir.valsaria.sarnakh.dialogs.GameMenu
import ir.valsaria.sarnakh.dialogs.GuideDialog
import ir.valsaria.sarnakh.dialogs.NoCoinMenu
import ir.valsaria.sarnakh.viewModel.TintViewModel
import ir.valsaria.sarnakh.viewModel.LevelViewModel
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.security.TransactionManager
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlinx.coroutines.delay
import theme.gameFontFamily
import kotlin.random.Random

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LetterRow(
    playSound: (Int) -> Unit,
    modifier: Modifier,
    letters: List<Char>,
    onLetterClick: (Int) -> Unit
) {
    // Returning before the remember calls means an empty list never caches zero-length lists.
    if (letters.isEmpty()) return
    val stoneImages = mapOf(
        R.drawable.stone_1 to BackgroundSize(50.sdp),
        R.drawable.stone_2 to BackgroundSize(45.sdp),
        R.drawable.stone_3 to BackgroundSize(39.sdp),
        R.drawable.stone_4 to BackgroundSize(43.sdp)
    )

    val stoneImageIds = stoneImages.keys.toList()

    // Picked once per level: LevelContent keys the row by the level, so a new level picks again.
    val pickedStoneImageIds = remember {
        List(letters.size) {
            stoneImageIds.random()
        }
    }

    // Small random shift for each stone so the row looks scattered
    val offsets = remember {
        List(letters.size) {
            Offset(Random.nextFloat() * 12f - 6f, Random.nextFloat() * 12f - 6f)
        }
    }

    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalArrangement = Arrangement.spacedBy(0.sdp),
        maxItemsInEachRow = 5
    ) {
        letters.forEachIndexed { index, letter ->
            val stoneId = pickedStoneImageIds[index]
            val stone = stoneImages.getValue(stoneId)

            Box(
                modifier = Modifier
                    .size(stone.size)
                    .offset(offsets[index].x.dp, offsets[index].y.dp)
                    .clickable {
                        playSound(R.raw.click)
                        onLetterClick(index)
                    },
                contentAlignment = Alignment.Center
            )
            {
                Image(
                    painter = painterResource(stoneId),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )

                Text(
                    "${letter}"
                )
            }
        }
    }
}

@Composable
fun BlankSpaceGrid(
    playSound: (Int) -> Unit,
    blankSpaces: List<Char?>,
    onBlankClick: (Int) -> Unit,
    showHint: Boolean,
    hintIndex: Int,
    blankSpacesPerRow: Int = 5
) {
    val blankImages = mapOf(
        R.drawable.stone_1 to BackgroundConfig(45.sdp, DpOffset((-4).dp, 3.dp)),
        R.drawable.stone_2 to BackgroundConfig(40.sdp, DpOffset((-12).dp, 5.dp)),
        R.drawable.stone_3 to BackgroundConfig(34.sdp, DpOffset(0.dp, 3.dp)),
        R.drawable.stone_4 to BackgroundConfig(38.sdp, DpOffset(2.dp, 1.dp))
    )
    val maxImageSize = blankImages.values.maxOf { it.size }
    val imageList = blankImages.keys.toList()
    // At most 15 blanks are drawn, which is three rows of 5 with the default row width.
    val visibleBlanks = blankSpaces.take(15)
    val blankRows = remember(visibleBlanks) { visibleBlanks.chunked(blankSpacesPerRow) }
    // Keyed on size only, so the images stay the same as blanks fill and empty. They are re-picked
    // only when the count changes.
    val pickedImages = remember(visibleBlanks.size) {
        if (visibleBlanks.isNotEmpty()) {
            List(visibleBlanks.size) { imageList.random() }
        } else {
            emptyList()
        }
    }
    // This return runs after the remember calls, so the count of remembered slots is the same
    // whether or not the grid is empty.
    if (visibleBlanks.isEmpty() || pickedImages.isEmpty()) return

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        blankRows.forEachIndexed { rowIndex, rowBlanks ->
            Row(
                modifier = Modifier.padding(vertical = 0.sdp),
                horizontalArrangement = Arrangement.spacedBy(0.sdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                rowBlanks.forEachIndexed { colIndex, char ->
                    val index = colIndex + rowIndex * blankSpacesPerRow
                    if (index < pickedImages.size) {
                        val imageRes = pickedImages[index]
                        // The fallback is not reached while the keys come from blankImages itself.
                        val imageSpec = blankImages[imageRes] ?: BackgroundConfig(48.sdp, DpOffset(0.dp, (-8).dp))
                        val alpha by animateFloatAsState(
                            targetValue = if (char != null) 1f else 0f,
                            animationSpec = tween(150)
                        )

                        // Every cell uses the largest stone size so rows line up even when the
                        // stones differ in size.
                        Box(
                            modifier = Modifier
                                .size(maxImageSize)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    enabled = char != null
                                ) {
                                    playSound(R.raw.click)
                                    onBlankClick(index)
                                },
                            contentAlignment = Alignment.Center
                        )
                        {
                            Image(
                                painter = painterResource(imageRes),
                                contentDescription = null,
                                modifier = Modifier.size(imageSpec.size),
                                contentScale = ContentScale.Fit,
                                // Empty blanks are shown darkened
                                colorFilter = if (char == null) ColorFilter.tint(Color.Black.copy(alpha = 0.5f)) else null
                            )

                            if (char != null) {

                                // The hint animation is drawn only over a filled blank at the
                                // hinted index.
                                if (showHint && index == hintIndex) {
                                    LottieItem(
                                        Modifier
                                            .size(imageSpec.size)
                                            .align(Alignment.Center),
                                        2131623951,
                                        false,
                                        true
                                    )
                                }
                                Text(
                                    text = char.toString(),
                                    modifier = Modifier.alpha(alpha),
                                    color = Color.Black,
                                    fontSize = 14.ssp,
                                    fontWeight = FontWeight.Light,
                                    fontFamily = gameFontFamily
                                )
                                Image(
                                    painter = painterResource(R.drawable.green),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(11.sdp)
                                        .align(Alignment.TopCenter)
                                        .offset(imageSpec.pinOffset.x, imageSpec.pinOffset.y)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun LevelImageCard(
    imageBytes: ByteArray?,

    onShowDialog: (Boolean) -> Unit
) {

    val pins = listOf(R.drawable.red, R.drawable.green, R.drawable.blue)
    // One pin colour is chosen per composition and kept across recompositions.
    val randomPin = remember { pins.random() }
    // The tilt is kept across recompositions too; nextInt(-4, 4) gives -4 to 3 degrees.
    val rotation = remember { Random.nextInt(-4, 4) }
    // Placed after the remember above so that call always runs, whether or not there is image
    // data.
    if (imageBytes == null) return
    Box(
        modifier = Modifier
            .padding(top = 20.sdp)
            .rotate(rotation.toFloat())
            .fillMaxWidth()
            .padding(start = 15.sdp, end = 15.sdp)
            .clickable { onShowDialog(true) },
        contentAlignment = Alignment.TopCenter
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.sdp)
                .padding(start = 0.sdp, end = 0.sdp)
                .background(Color.Gray)
                .clip(RoundedCornerShape(8)),
            contentAlignment = Alignment.Center
        ) {
            // Decoded on every recomposition. The !! below throws if the bytes are not a decodable
            // image.
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            Image(
                bitmap = bitmap!!.asImageBitmap(),
                contentDescription = "Level Image",
                modifier = Modifier
                    .matchParentSize()
                    .padding(10.sdp)
            )
        }
        Image(
            painter = painterResource(id = randomPin),
            contentDescription = "Pin",
            modifier = Modifier
                .size(20.sdp)
                .padding(0.sdp)
                .offset(y = (-10).sdp),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun LevelContent(
    playSound: (Int) -> Unit,
    viewModel: LevelViewModel,
    showZoomDialog: (Boolean) -> Unit,

    showHint: Boolean,
    hintIndex: Int
) {
    val blankSpaces by viewModel.blankSpaces.collectAsState()
    val letters by viewModel.letters.collectAsState()
    val level by viewModel.levelData.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.sdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LevelImageCard(
            imageBytes = viewModel.levelImage,
            onShowDialog = showZoomDialog
        )
        Spacer(modifier = Modifier.height(16.sdp))

        BlankSpaceGrid(

            playSound = playSound,
            blankSpaces = blankSpaces,
            onBlankClick = { viewModel.onBlankClick(it) },
            showHint = showHint,
            hintIndex = hintIndex
        )

        // The weight pushes the letter panel to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        key(level) { AnimatedBackgroundPanel(EnterAnimation.FromBottom) {
            LetterRow(
                playSound = playSound,
                modifier = Modifier,
                letters = letters,
                onLetterClick = { viewModel.onLetterClick(it) }
            )
        } }

    }
}

@Composable
fun LevelScreen(
    viewModel: TintViewModel,
    levelArg: String?,
    levelManager: LevelManager,


    transactionManager: TransactionManager,
    navHostController: NavHostController
) {

    val context = LocalContext.current
    levelArg?.let {
        val levelId = it.toInt()

        // Persists the level from the navigation argument before anything else reads it. toInt()
        // throws on a non-numeric argument, whereas the state below falls back through
        // toIntOrNull().
        ir.valsaria.sarnakh.utility.appPreferences(context)
            .edit().putInt("level", levelId).apply()

    }

    val playSound = rememberSoundPlayer(
        listOf(
            2131623939, 2131623937, 2131623943, 2131623938, 2131623965,
            2131623947, 2131623944, 2131623946, 2131623970, 2131623969,
            // The result menu's sounds
            R.raw.result_win, R.raw.result_boss, R.raw.result_lose
        )
    )
    val animations = LevelAnimations()

    var startTransition by remember { mutableStateOf(false) }
    var showContent by remember { mutableStateOf(false) }
    var showGameMenu by remember { mutableStateOf(false) }
    var showZoom by remember { mutableStateOf(false) }
    var showLevelComplete by remember { mutableStateOf(false) }
    var showMessage by remember { mutableStateOf(false) }
    var showNoCoin by remember { mutableStateOf(false) }
    var showExit by remember { mutableStateOf(false) }
    // The guide dialog is shown only for levels 0 and 1. A null or non-numeric argument gives
    // null, which is not in the range.
    var showIntro by remember { mutableStateOf(levelArg?.toIntOrNull() in 0..1) }
    var introStep by remember { mutableIntStateOf(1) }
    var fadeTarget by remember { mutableFloatStateOf(0f) }
    var showFade by remember { mutableStateOf(false) }
    var levelFinished by remember { mutableStateOf(false) }
    var progress by remember { mutableIntStateOf(0) }
    // Falls back to level 1 when the argument is missing or not a number.
    var currentLevel by remember { mutableIntStateOf(levelArg?.toIntOrNull() ?: 1) }
    var levelLoaded by remember { mutableStateOf(false) }
    var showHint by remember { mutableStateOf(false) }
    var hintIndex by remember { mutableIntStateOf(-1) }
    // The store's level count bounds the next level.
    val levelCount by produceState(Int.MAX_VALUE) { value = levelManager.levelCount() }

    val levelViewModel: LevelViewModel = androidx.lifecycle.viewmodel.compose.viewModel(
        factory = LevelViewModelFactory(context, levelManager, transactionManager)
    )
    val coins by levelViewModel.coins.collectAsState()
    val answerStatus by levelViewModel.answerStatus.collectAsState()
    val targetProgress by levelViewModel.targetProgress.collectAsState()
    val toastMessage by levelViewModel.toastMessage.collectAsState()
    val levelData by levelViewModel.levelData.collectAsState()
    val dialogMessage by levelViewModel.dialogMessage.collectAsState()
    val guideEvent by levelViewModel.guideEvent.collectAsState()
    val blankSpaces by levelViewModel.blankSpaces.collectAsState()

    val fadeAlpha by animateFloatAsState(
        targetValue = fadeTarget,
        animationSpec = tween(500),
        label = "fadeAnimation"
    )
    var pulse by remember { mutableStateOf(false) }
    val pulseScale by animateFloatAsState(
        targetValue = if (pulse && progress >= 100) 1.15f else 1f,
        animationSpec = tween(150),
        label = "pulseAnimation"
    )
    val pulseAlpha by animateFloatAsState(
        targetValue = if (pulse && progress >= 100) 0.8f else 1f,
        animationSpec = tween(150),
        label = "pulseAlphaAnimation"
    )

    // A full meter blinks once per change of progress: it scales up for 150 ms, then goes back.
    LaunchedEffect(progress) {
        if (progress >= 100) {
            pulse = true
            delay(150)
            pulse = false
        }
    }

    BackHandler { showExit = true }

    LaunchedEffect(Unit) {
        startTransition = true
        viewModel.configure(0.74f, 0.35f, 3.6f)
    }

    // Mirrors the view model's value into local state so the pulse effect above reacts to it.
    LaunchedEffect(targetProgress) {
        progress = targetProgress
    }

    LaunchedEffect(toastMessage) {
    }

    // Runs again whenever currentLevel changes, including the increment made at the end of the
    // fade.
    LaunchedEffect(currentLevel) {
        levelViewModel.loadLevel(currentLevel)
        levelLoaded = true
    }

    // A solved level shows its word for 3 s, then the result.
    LaunchedEffect(answerStatus) {
        if (answerStatus > 0) {
            showMessage = true
            delay(3000)
            showMessage = false
            showLevelComplete = true
        }
    }

    // A guideEvent below 0 means no hint, so the previous hint state is left as it is.
    LaunchedEffect(levelViewModel.hintEvents, guideEvent) {
        if (guideEvent >= 0) {
            hintIndex = guideEvent
            showHint = true
        }
    }

    // Opening the zoom dialog hides the intro guide so the two dialogs never overlap.
    LaunchedEffect(showZoom) {
        if (showZoom) {
            showIntro = false
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(1f - fadeAlpha)
        ) {
            animations.TransitionImage(2131165302, startTransition, 400) {
                showContent = true
            }

            if (showContent) {
                animations.AnimatedColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LevelContent(
                        playSound = playSound,
                        viewModel = levelViewModel,
                        showZoomDialog = { showZoom = it },
                        showHint = showHint,
                        hintIndex = hintIndex
                    )
                }
                animations.AnimatedColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 15.sdp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End
                ) {
                    Box(
                        modifier = Modifier
                            .graphicsLayer(scaleX = pulseScale, scaleY = pulseScale, alpha = pulseAlpha)
                            .clickable {
                                playSound(R.raw.click)
                                // A hint is used only when the meter is at 100 or more. Otherwise
                                // the shop dialog opens.
                                if (progress >= 100) levelViewModel.useHint() else showNoCoin = true
                            }
                    ) {
                        Text(text = progress.toString())
                    }
                }
                // The menu button opens the game menu (the balance and the sound switch).
                animations.AnimatedColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AnimatedImageButton(
                        imageRes = R.drawable.menu_button,
                        imageWidth = 30.sdp,
                        imageHeight = 30.sdp,
                        animation = EnterAnimation.FromTopLeft,
                        onClick = {
                            playSound(R.raw.click)
                            showGameMenu = true
                        }
                    )
                }

                GameMenu(
                    navHostController,
                    showGameMenu,
                    { showGameMenu = false },
                    {
                        showGameMenu = false
                        showExit = true
                    }
                )

                GameExitMenu(
                    showExit,
                    { showExit = false },
                    { navHostController.popBackStack() }
                )

                if (showZoom) {
                    ZoomableImageDialog(
                        playSound = playSound,
                        imageBytes = levelViewModel.levelImage,
                        onDismiss = { showZoom = false }
                    )
                }

                AnswerDialog(dialogMessage, showMessage, { showMessage = false })

                LaunchedEffect(showMessage) {
                    if (showMessage) playSound(R.raw.dialog_open)
                }

                if (showLevelComplete) {
                    EndLevelMenu(
                        answerStatus,
                        currentLevel,
                        playSound,
                        !levelViewModel.rewardAvailable.value,
                        showLevelComplete,
                        {
                            // Starts the fade to black. The level itself only advances once
                            // fadeAlpha reaches exactly 1f in the effect below.
                            showLevelComplete = false
                            levelFinished = true
                            showFade = true
                            fadeTarget = 1f
                        },
                        { navHostController.popBackStack() }
                    )
                }

                LaunchedEffect(showNoCoin) {
                    if (showNoCoin) playSound(R.raw.wrong)
                }

                NoCoinMenu(navHostController, showNoCoin, { showNoCoin = false })
            }
        }

        if (showFade) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = fadeAlpha))
            )
            // Keyed on fadeAlpha, so it re-runs on every animation frame. At full black with the
            // level finished it advances the level and starts fading back in. At zero, once
            // levelFinished is cleared, it removes the overlay.
            LaunchedEffect(fadeAlpha) {
                if (fadeAlpha == 1f && levelFinished) {
                    // After the last level the levels screen comes back.
                    if (currentLevel >= levelCount) navHostController.popBackStack()
                    // This changes the LaunchedEffect(currentLevel) key, which loads the next
                    // level while the screen is still fully covered.
                    else currentLevel += 1
                    levelLoaded = false
                    levelFinished = false
                    fadeTarget = 0f
                } else if (fadeAlpha == 0f && !levelFinished) {
                    showFade = false
                }
            }
        }
    }

    GuideDialog(
        currentLevel,
        showIntro,
        {
            showIntro = false
            introStep += 1
        },
        playSound
    )
}


@Composable
fun ZoomableImageDialog(
    playSound: (Int) -> Unit,
    imageBytes: ByteArray?,
    onDismiss: () -> Unit
) {

    var sc by remember { mutableFloatStateOf(1f) }
    var rot by remember { mutableFloatStateOf(0f) }
    // The pan argument is ignored. Scale multiplies and rotation adds, so both accumulate over
    // gestures and are kept across dialog openings while this composable stays in the composition.
    val transformState = rememberTransformableState { zoomChange, _, rotationChange ->
        sc *= zoomChange
        rot += rotationChange
    }
    // Placed after the remember calls so they run in a stable order. With no image, the dialog
    // dismisses itself at once.
    if (imageBytes == null) {
        onDismiss()
        return
    }
    Dialog(
        onDismissRequest = onDismiss,

        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .transformable(state = transformState),
            contentAlignment = Alignment.Center
        ) {
            // The bytes are decoded again on every recomposition, including each gesture frame
            // that changes sc or rot.
            Image(
                bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    .asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer(scaleX = sc, scaleY = sc, rotationZ = rot)

            )
        }
    }
}
