/*
 * Shows a paged grid of game levels with star ratings and lock states. LevelsScreen loads the
 * level count, the highest unlocked level and star counts from LevelManager, keeps the current
 * page index, and passes them to LevelPage. LevelPage cuts one page of fifteen levels into rows of
 * three and draws each cell with LevelItem, which navigates to "LEVEL_SCREEN/<level>" when an
 * unlocked cell is tapped. The encrypted preferences built in LevelsScreen are passed down so
 * LevelItem can record, per level, that its unlock animation has played. The page content appears
 * only after the background panel's entry animation completes, and a PointMenu dialog can open
 * once the stored "level" reaches 10.
 */
@file:JvmName("LevelsScreenKt")

package ir.valsaria.sarnakh.screens

import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedBackgroundPanel
import ir.valsaria.sarnakh.components.AnimatedImageButton
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.components.LottieAnimationItem
import ir.valsaria.sarnakh.components.rememberSoundPlayer
import ir.valsaria.sarnakh.dialogs.PointMenu
import ir.valsaria.sarnakh.security.LevelManager
import ir.valsaria.sarnakh.utility.appPreferences
import ir.valsaria.sarnakh.viewModel.TintViewModel

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Cells per row: the fifteen levels of a page split into five rows of three.
 */
private const val COLUMNS = 3

@Composable
fun LevelPage(
    page: Int,
    totalLevels: Int,
    levelStars: Map<Int, Int>,
    maxUnlockedLevel: Int,
    navHostController: NavHostController,
    preferences: EncryptedSharedPreferences,
    playSound: (Int) -> Unit
) {
    val levelsPerPage = 15
    // Pages are zero-based, so page 2 starts at level 2 * 15 + 1 = 31.
    val startLevel = page * levelsPerPage + 1
    // Clamps the last page: with 339 levels, page 22 runs from 331 to min(345, 339) = 339, which
    // is nine levels. If startLevel is past totalLevels, the range is empty and the page holds
    // only null cells.
    val endLevel = Math.min(startLevel + levelsPerPage - 1, totalLevels)

    // Pad the last page with empty cells so every page has the same grid
    val levelsToDisplay: List<Int?> = (startLevel..endLevel).toList().let { levels ->
        if (levels.size < levelsPerPage)
            // For nine levels, six nulls are appended; they become empty boxes that keep the other
            // cells in their grid positions.
            levels + List(levelsPerPage - levels.size) { null }
        else
            levels
    }

    // The padded list always has fifteen entries, so chunked gives five rows of exactly three.
    val columnsPerRow = levelsToDisplay.chunked(COLUMNS)
    // Rows are laid out right to left
    val rowsWithMaxColumns = columnsPerRow.map { it.reversed() }

    // A one-column grid whose items are whole rows; it supplies vertical scrolling and the 8.sdp
    // spacing between rows.
    LazyVerticalGrid(
        columns = GridCells.Fixed(1),
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 40.sdp),
        contentPadding = PaddingValues(vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.sdp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        items(rowsWithMaxColumns) { row ->
            Row(modifier = Modifier.fillMaxWidth()) {
                for (level in row) {
                    // Every slot, including an empty one, gets an equal third of the width, so a
                    // partly filled row keeps the same column positions.
                    Box(modifier = Modifier.weight(1f)) {
                        if (level != null)
                            // A level is locked when it is above the highest unlocked level, and a
                            // level with no entry in the map shows zero stars.
                            LevelItem(
                                level = level,
                                isLocked = level > maxUnlockedLevel,
                                stars = levelStars[level] ?: 0,
                                maxUnlockedLevel = maxUnlockedLevel,
                                navHostController = navHostController,
                                sharedPreferences = preferences,
                                playSound = playSound
                            )
                    }
                }
            }
        }
    }

}
@Composable
fun LevelItem(
    level: Int,
    isLocked: Boolean,
    stars: Int,
    maxUnlockedLevel: Int,
    navHostController: NavHostController,
    sharedPreferences: EncryptedSharedPreferences,
    playSound: (Int) -> Unit
) {
    val normalIcon = painterResource(R.drawable.level_normal)
    val lockedIcon = painterResource(R.drawable.level_locked)
    // A star count outside 1..3, such as the default 0, gives no image, and the bottom of the cell
    // falls back to a spacer.
    val starsIcon = when (stars) {
        1 -> painterResource(R.drawable.category_star_1)
        2 -> painterResource(R.drawable.category_star_2)
        3 -> painterResource(R.drawable.category_star_3)
        else -> null
    }

    // Pressing shrinks the cell to 95% over 100 ms. The click coroutine clears the flag again,
    // which animates the cell back to full size.
    var isPressed by remember { mutableStateOf(false) }
    val animatedScale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = tween(100),
        label = "scaleAnimation"
    )

    // Read once per level key. Later writes of the flag do not refresh this value; instead, the
    // state below is cleared directly.
    val unlockAnimationShown = remember(level) { sharedPreferences.getBoolean("unlock_animation_$level", false) }
    // The animation is wanted only for the newest unlocked level, never for level 1, and only
    // until its flag is stored. Keying on maxUnlockedLevel recomputes this when the loaded value
    // replaces the initial 1.
    val showUnlockAnimation = remember(level, maxUnlockedLevel) { mutableStateOf(level == maxUnlockedLevel && !unlockAnimationShown && level != 1) }

    val coroutineScope = rememberCoroutineScope()
    // Taps are disabled on locked cells. No ripple is drawn, so the scale animation is the only
    // press feedback.
    Column(
        modifier = androidx.compose.foundation.layout.LayoutHelpers.square()
            .fillMaxWidth()
            .scale(animatedScale)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = !isLocked,
                onClick = {
                    isPressed = true
                    coroutineScope.launch {
                        // The press release and the click sound wait 100 ms in this item's
                        // coroutine scope, while the navigate call below runs right away without
                        // waiting.
                        delay(100)
                        isPressed = false
                        playSound(R.raw.click)
                    }
                    navHostController.navigate("LEVEL_SCREEN/$level")
                }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The normal icon is always drawn as the base; the lock, the unlock animation or the
            // level number is centered on top of it.
            Image(
                painter = normalIcon,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = androidx.compose.ui.layout.ContentScale.Fit
            )

            // Order of precedence: the lock for locked levels, then the one-time unlock animation,
            // otherwise the level number.
            if (isLocked) {
                Image(
                    painter = lockedIcon,
                    contentDescription = "Locked",
                    modifier = Modifier.size(35.dp)
                )
            } else if (showUnlockAnimation.value && level == maxUnlockedLevel) {

                LottieAnimationItem(Modifier.size(60.dp), 2131623962, false, true)
                // Runs once while this branch is composed: the unlock sound at 500 ms, the point
                // sound at 1000 ms, then it stores the flag and clears the state, which swaps the
                // animation for the number. If the cell leaves composition first, the effect is
                // cancelled before the flag is written.
                LaunchedEffect(Unit) {
                    delay(500)
                    playSound(R.raw.unlock)
                    delay(500)
                    playSound(R.raw.point)
                    // apply() commits the flag in the background without blocking this coroutine.
                    sharedPreferences.edit().putBoolean("unlock_animation_$level", true).apply()

                    showUnlockAnimation.value = false
                }
            } else {
                Text(
                    text = level.toString(),
                    textAlign = TextAlign.Center,
                    color = Color.Black,
                    fontSize = 21.ssp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                )
            }
        }

        // Below the icon, a locked level shows a faded small number, a level with 1 to 3 stars
        // shows its star image, and any other level shows a spacer.
        if (isLocked) {
            Text(
                text = level.toString(),
                modifier = Modifier
                    .padding(top = 2.sdp, bottom = 5.sdp)
                    .alpha(0.5f),
                textAlign = TextAlign.Center,
                color = Color.Gray,
                fontSize = 11.ssp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
            )
        } else if (starsIcon != null) {
            Image(
                painter = starsIcon,
                contentDescription = "Star",
                modifier = Modifier
                    .size(30.dp)
                    .padding(top = 0.dp),
                contentScale = androidx.compose.ui.layout.ContentScale.Fit
            )
        } else {
            Spacer(modifier = Modifier.size(26.sdp))
        }
    }
}
@Composable
fun LevelsScreen(
    navHostController: NavHostController,
    viewModel: TintViewModel,
    levelManager: LevelManager
) {
    val context: Context = LocalContext.current
    // The player is given the three clips that this screen and its cells play.
    val playSound: (Int) -> Unit = rememberSoundPlayer(
        listOf(R.raw.click, R.raw.unlock, R.raw.point)
    )
    val backgroundPanel = AnimatedBackgroundPanel()
    val levelsPerPage = 15
    // Shown only until the first load replaces it with LevelManager's count.
    val totalLevels = remember { mutableIntStateOf(339) }
    val currentPage = remember { mutableIntStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }
    val levelStars = remember {
        mutableStateOf<Map<Int, Int>>(emptyMap())
    }
    // Starts at 1, so before loading only level 1 counts as unlocked.
    val maxUnlockedLevel = remember { mutableIntStateOf(1) }
    val isBackgroundVisible = remember { mutableStateOf(false) }

    val refreshKey = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // Remembered, so the master key and the encrypted store are built once while the screen stays
    // composed. Keys are encrypted with AES256_SIV and values with AES256_GCM.
    val sharedPreferences = remember {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        EncryptedSharedPreferences.create(
            context,
            "secure_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    // The first load opens the page holding the highest unlocked level. For a highest level of 47,
    // (47 - 1) / 15 = 3, so page 3 shows levels 46 to 60. coerceAtLeast keeps a highest level of 0
    // or less on page 0.
    LaunchedEffect(Unit) {
        isLoading.value = true
        totalLevels.intValue = levelManager.getTotalLevels()
        maxUnlockedLevel.intValue = levelManager.getMaxUnlockedLevel()
        currentPage.intValue = (maxUnlockedLevel.intValue - 1).coerceAtLeast(0) / levelsPerPage
        levelStars.value = levelManager.getAllLevelsStars()
        isLoading.value = false
    }

    // Reload the stars of the shown page when the page changes or the screen is shown again
    LaunchedEffect(currentPage.intValue, refreshKey.intValue) {
        // Skipped while the first load is running so this reload does not overwrite the stars it
        // is fetching; once that load ends, this runs again only when the page or refreshKey
        // changes.
        if (!isLoading.value) {
            // For page 3 of 339 levels, this keeps the stars of levels 46 to 60. On the last page,
            // the upper bound is clamped to the total.
            val firstLevel = currentPage.intValue * levelsPerPage + 1
            val lastLevel = min((currentPage.intValue + 1) * levelsPerPage, totalLevels.intValue)
            levelStars.value = levelManager.getAllLevelsStars().filterKeys { it in firstLevel..lastLevel }
        }
    }
    // Keyed on the back stack entry read during composition. Each change bumps refreshKey, which
    // re-runs the star reload, for example after returning from a level.
    LaunchedEffect(navHostController.currentBackStackEntry) {
        refreshKey.intValue += 1
    }
    // Back pops one entry off the navigation stack.
    BackHandler {
        navHostController.popBackStack()
    }

    val isContentVisible = remember { mutableStateOf(false) }

    // Starts the background's 400 ms entry animation on first composition; its completion callback
    // reveals the content.
    LaunchedEffect(Unit) {
        isBackgroundVisible.value = true
    }

    Box(modifier = Modifier.fillMaxSize()) {
        backgroundPanel.Background(
            image = R.drawable.categories_theme_2,
            isImageVisible = isBackgroundVisible.value,
            animationDuration = 400,
            onAnimationComplete = {
                // Shows the page and moves the shared background to this screen's place.
                AnimationStarter(viewModel, isContentVisible, 1).invoke()
            }
        )

        if (isContentVisible.value) {
            backgroundPanel.Content(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LevelPage(
                    page = currentPage.intValue,
                    totalLevels = totalLevels.intValue,
                    levelStars = levelStars.value,
                    maxUnlockedLevel = maxUnlockedLevel.intValue,
                    navHostController = navHostController,
                    preferences = sharedPreferences as EncryptedSharedPreferences,
                    playSound = playSound
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .zIndex(1f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 30.sdp, end = 30.sdp, bottom = 30.sdp)
                        .background(Color.Transparent, RectangleShape),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Advances to the next page. The page count is a ceiling division: (339 + 14)
                    // / 15 = 23, so pages 0 to 22 exist, and max(..., 1) keeps at least one page.
                    // The page changes 200 ms after the tap.
                    AnimatedImageButton(
                        imageRes = R.drawable.next_back_level_items,
                        size = 50.sdp,
                        height = 50.sdp,
                        imageEnterAnimation = EnterAnimation.FromBottomRight,
                        onClick = {
                            playSound(R.raw.click)
                            val pagesCount =
                                max((totalLevels.intValue + levelsPerPage - 1) / levelsPerPage, 1)
                            if (currentPage.intValue < pagesCount - 1) {
                                coroutineScope.launch {
                                    delay(200)
                                    currentPage.intValue += 1
                                }
                            }
                        }
                    )

                    // Label for the shown range, e.g. "331-339" on page 22 of 339 levels.
                    Text(
                        text = "${currentPage.intValue * levelsPerPage + 1}-${min((currentPage.intValue + 1) * levelsPerPage, totalLevels.intValue)}",
                        fontSize = 16.ssp,
                        color = Color.Gray,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )

                    // The same image turned 180 degrees serves as the previous-page button. It is
                    // shown inactive on page 0, and the click handler checks the page again before
                    // stepping back.
                    AnimatedImageButton(
                        imageRes = R.drawable.next_back_level_items,
                        size = 50.sdp,
                        height = 50.sdp,
                        imageEnterAnimation = EnterAnimation.FromBottomLeft,
                        rotation = 180f,
                        isActive = currentPage.intValue != 0,
                        onClick = {
                            playSound(R.raw.click)
                            if (currentPage.intValue != 0) {
                                coroutineScope.launch {
                                    delay(200)
                                    currentPage.intValue -= 1
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    // didPointMenuOpen limits the automatic opening to once per composition lifetime, so after a
    // dismiss, later recompositions do not reopen the menu.
    val showPointMenu = remember { mutableStateOf(false) }
    val didPointMenuOpen = remember { mutableStateOf(false) }
    // Read from appPreferences on every recomposition, not from the encrypted store used for the
    // unlock flags.
    val level = appPreferences(context).getInt("level", 0)
    if (level >= 10 && !didPointMenuOpen.value) {
        showPointMenu.value = true
        didPointMenuOpen.value = true

    }

    if (isContentVisible.value) {
        // Once onYes stores "Okay", the dialog is never composed again. onDismiss only hides it
        // for this instance of the screen.
        val readInfo = appPreferences(context).getString("point", "") ?: ""

        if (!readInfo.equals("Okay")) {
            PointMenu(
                visible = showPointMenu.value,
                onDismiss = { showPointMenu.value = false },
                onYes = {
                    playSound(R.raw.click)
                    appPreferences(context).edit().putString("point", "Okay").apply()
                    showPointMenu.value = false
                }
            )
        }
    }

}
