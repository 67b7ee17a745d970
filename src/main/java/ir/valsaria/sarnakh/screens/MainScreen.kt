/*
 * Builds the game's main screen in Jetpack Compose and ties its buttons, full-screen ad, login
 * flow, welcome dialog and exit prompt to remembered state flags. On first composition, one effect
 * asks TransactionManager for coins, the wallet balance and the ad list, and their callbacks fill
 * the wallet and the ad state. A second effect runs mainScreenFadeVolume, which sets isDataLoaded,
 * and most overlays wait for that flag. Buttons and callbacks raise each dialog's flag and its
 * dismiss clears it, while login hands the typed number to verification through
 * enteredPhoneNumber. SoundSettings draws a badge toggle that animates once when the screen
 * enters.
 */
@file:JvmName("MainScreenKt")

package ir.valsaria.sarnakh.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex
import app.database.AdEntity
import coil.compose.AsyncImage
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedBackgroundPanel
import ir.valsaria.sarnakh.components.primaryButton
import ir.valsaria.sarnakh.components.rememberSoundPlayer
import ir.valsaria.sarnakh.components.NotificationScheduler.scheduleNotification
import ir.valsaria.sarnakh.components.toggleButton
import ir.valsaria.sarnakh.dialogs.GameExitMenu
import ir.valsaria.sarnakh.dialogs.LoginHelperMenu
import ir.valsaria.sarnakh.dialogs.LoginMenu
import ir.valsaria.sarnakh.dialogs.MainMenu
import ir.valsaria.sarnakh.dialogs.VerifyMenu
import ir.valsaria.sarnakh.dialogs.WelcomeMenu
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.utility.AppFlags
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.TintViewModel
import kotlin.random.Random
import ir.valsaria.sarnakh.utility.appPreferences
import ir.valsaria.sarnakh.utility.logout
import kotlinx.coroutines.launch
import app.ui.scaledDp
import androidx.navigation.NavHostController
import ir.valsaria.sarnakh.viewModel.setWallet
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers

/**
 * LocalContext must be an Activity for the exit prompt to finish it. It must be MainActivity
 * specifically for the logout path. Navigation uses the routes LEVELS_SCREEN and SHOP_SCREEN.
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    tintViewModel: TintViewModel?,
    transactionManager: TransactionManager,
    appViewModel: AppViewModel
) {
    // player is called with one of these raw resource ids. The same function is passed to
    // SoundSettings, so both share one sound set.
    val player = rememberSoundPlayer(
        listOf(
            R.raw.button_click,
            R.raw.alarm_1,
            R.raw.alarm_2,
            R.raw.alarm_3
        )
    )
    val backgroundPanel = AnimatedBackgroundPanel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var showMainMenu by remember { mutableStateOf(false) }
    // Counts as logged in only when the stored number is non-empty. A missing key and a null value
    // both become an empty string, so they read as logged out.
    var hasMobileNumber by remember {
        mutableStateOf((appPreferences(context).getString("mobile_number", "") ?: "").isNotEmpty())
    }
    var secondsRemaining by remember { mutableIntStateOf(0) }
    var isDataLoaded by remember { mutableStateOf(false) }
    var adEntities by remember { mutableStateOf<List<AdEntity>>(emptyList()) }
    var showAdBanner by remember { mutableStateOf(true) }
    var showAdDialog by remember { mutableStateOf(false) }
    var isAdImageLoaded by remember { mutableStateOf(false) }
    var showLoginDialog by remember { mutableStateOf(false) }
    var showVerifyMenu by remember { mutableStateOf(false) }
    var enteredPhoneNumber by remember { mutableStateOf("") }
    // Re-fetched on every recomposition. It holds the first-launch flag and is handed to both
    // TransactionManager loads.
    val sharedPref = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    // The default of true means a fresh install, with no key stored yet, shows the welcome dialog.
    var isFirstLaunch by remember { mutableStateOf(sharedPref.getBoolean("is_first_launch", true)) }
    var currentAdEntity by remember { mutableStateOf<AdEntity?>(null) }

    // Keyed on Unit, so it runs once each time MainScreen enters composition, not on
    // recomposition. Each callback changes state only on success with a non-null payload, so a
    // failed load leaves the wallet and the ad state as they were.
    LaunchedEffect(Unit) {
        // The welcome gift: granted only into an empty ledger, so once.
        transactionManager.initializeCoins()
        transactionManager.loadBalance(context, sharedPref) { success, balance ->
            if (success && balance != null) {
                appViewModel.setWallet(balance)
            }
        }
        transactionManager.getAdsList(context, sharedPref) { success, ads ->
            if (success && ads != null) {
                adEntities = ads
                // For ads [normal A, large B], currentAdEntity becomes B and the dialog opens with
                // 60 seconds. For [large B] alone, currentAdEntity is set but showAdDialog stays
                // false, so the full-screen ad never shows.
                currentAdEntity = ads.firstOrNull { it.type == "large" }

                if (ads.any { it.type == "normal" }) {
                    // Setting a non-zero value changes the key of the countdown effect, which
                    // starts it.
                    secondsRemaining = 60
                    showAdDialog = true
                }
            }
        }
    }

    // mainScreenFadeVolume calls this when it finishes. isDataLoaded gates the countdown text,
    // the helper menu, the ad banner and the welcome dialog.
    val onDataLoaded: () -> Unit = {
        isDataLoaded = true
    }

    // With a null tintViewModel, mainScreenFadeVolume never runs, so isDataLoaded stays false
    // and every dialog gated on it stays hidden.
    LaunchedEffect(Unit) {
        tintViewModel?.let { mainScreenFadeVolume(context, it, onDataLoaded) }
    }

    // Counts the ad dialog's seconds down to 0, one a second.
    LaunchedEffect(secondsRemaining) {
        // Each decrement changes the key, so Compose cancels and relaunches the effect. From 60 it
        // takes about 60 one-second steps to reach 0, and then it stops. Reaching 0 does not
        // change showAdDialog.
        if (secondsRemaining > 0) {
            delay(1000)
            secondsRemaining--
        }
    }

//////////////// گسترش میانی ////////////////

    SoundSettings(player, context)

//    -> گسترش میانی: خود پس زمینه ها و دکمه های داخلی آن
    backgroundPanel.drawFadingBackground(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each button plays its own sound before navigating. The first two buttons lead to the
        // same route and differ only in sound.
        primaryButton("ورود", "PUSH") {
            player(R.raw.alarm_1)
            navController.navigate("LEVELS_SCREEN")
        }
        primaryButton("به روزرسانی", "REFRESH") {
            player(R.raw.alarm_3)
            navController.navigate("LEVELS_SCREEN")
        }
        primaryButton("بازگشت", "BACK") {
            player(R.raw.button_click)
            navController.navigate("SHOP_SCREEN")
        }
    }

    backgroundPanel.drawFadingBackground(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // adEntities is always non-empty whenever the ad callback has set showAdDialog. The list
        // check only matters if showAdDialog is set some other way.
        if (isDataLoaded && showAdDialog && adEntities.isNotEmpty()) {
            Text("ثانیه: $secondsRemaining")
        }
        primaryButton("منو", "MENU") {
            player(R.raw.button_click)
            showMainMenu = true
        }
    }

//////////////// دیالوگ ها ////////////////
    if (isDataLoaded && showAdDialog) {
        // Shown only during the ad phase. Its dismiss clears the global AppFlags value, so it
        // stays hidden across recompositions and for every other reader of that flag.
        if (AppFlags.loginHelperVisible.value) {
            LoginHelperMenu(
                AppFlags.loginHelperVisible.value,
                { AppFlags.loginHelperVisible.value = false }
            )
        }
    }
///////////////////////// نمایش تبلیغ تمام صفحه
    if (isDataLoaded && showAdDialog && currentAdEntity != null && showAdBanner) {
        // Needs both a large ad, held in currentAdEntity, and a normal ad, which set showAdDialog,
        // plus the banner not yet closed. zIndex 10 and the 80% black scrim place it over the
        // panels and buttons drawn before it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(10f)
                .background(Color.Black.copy(alpha = 0.8f))
        ) {
            // The enclosing if checked for non-null in this same composition pass, so the
            // assertion holds here.
            val ad = currentAdEntity!!
            // A tap anywhere on the image opens the ad's link with ACTION_VIEW. indication = null
            // removes the ripple, and the remembered interaction source is needed to pass it.
            AsyncImage(
                model = ad.imageUrl,
                contentDescription = "Full Ad",
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            currentAdEntity?.let { entity ->
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(entity.link)))
                            }
                        }
                    ),
                // The close button is shown only once the image has loaded
                onLoading = { isAdImageLoaded = false },
                onSuccess = { isAdImageLoaded = true },
                onError = { isAdImageLoaded = false },
                contentScale = ContentScale.Fit
            )
            // Tapping the circular close image sets showAdBanner false. That value is remembered,
            // so the overlay stays hidden until MainScreen leaves composition. The countdown and
            // the helper menu are not affected.
            if (isAdImageLoaded) Image(
                painter = painterResource(id = R.drawable.poopup_close),
                contentDescription = "Close Ad",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(scaledDp(16))
                    .size(scaledDp(32))
                    .clip(CircleShape)
                    .clickable {
                        showAdBanner = false
                    }
            )
        }
    }

    //لیست دیالوگ های پاپ اپ ها
    MainMenu(
        showMenuDialog = showMainMenu,
        navHostController = navController,
        hasMobileNumber = hasMobileNumber,
        mobileNumber =
            appPreferences(context).getString("mobile_number", "") ?: "",
        onDismiss = { showMainMenu = false },
        onLogin = {
            hasMobileNumber = (appPreferences(context).getString("mobile_number", "") ?: "").isNotEmpty()
            if (hasMobileNumber) {
                // Logged in, the row logs out: the ledger and the progress (with the level store's
                // cached highest level and stars), then the number and the token
                scope.launch(Dispatchers.Main) {
                    // The cast requires LocalContext to be MainActivity, otherwise it throws
                    // ClassCastException. Logout runs first, then the level manager's cache and
                    // lastLevels are cleared.
                    logout(context)
                    (context as ir.valsaria.sarnakh.MainActivity).levelManager.run { cache.clear(); lastLevels = null }
                    // Built with a fresh, unremembered state and invoked inside the coroutine. It
                    // runs only after logout and the cache clearing have returned.
                    ClickHandler(context, navController, mutableStateOf(true), null, 2).invoke()
                }
            } else {
                showLoginDialog = true
            }
        },
    )

    // Declared partway through the function but still remembered, which works because the call
    // order stays the same on every recomposition.
    var showExitMenu by remember {
        mutableStateOf(
                false
        )
    }

    // The safe cast means "yes" simply does nothing when the context is not an Activity.
    GameExitMenu(
        visible = showExitMenu,
        onDismiss = {
            showExitMenu = false
        },
        onYes = {
            (context as? Activity)?.finish()
        }
    )

    // Positional arguments, in order: visibility, dismiss, submit with the typed number, and a
    // fourth callback that opens the shop.
    LoginMenu(
        showLoginDialog,
        { showLoginDialog = false },
        { phoneNumber: String ->
            enteredPhoneNumber = phoneNumber
            // Closing login before raising the verify flag means only one of the two dialogs is
            // shown in a single recomposition.
            showLoginDialog = false
            showVerifyMenu = true
        },
        { navController.navigate("SHOP_SCREEN") }
    )

    // Reads the number that LoginMenu stored. onVerified sets hasMobileNumber to true directly,
    // without re-reading preferences; the menu's onLogin re-reads them the next time it runs.
    VerifyMenu(
        showVerifyMenu,
        enteredPhoneNumber,
        onDismiss = {
            showVerifyMenu = false
        },
        onVerified = {
            hasMobileNumber = true
            navController.navigate("SHOP_SCREEN")
        }
    )

    // The welcome dialog waits for the fade to finish as well as the first-launch flag.
    if ((isFirstLaunch) && isDataLoaded)
        {
            // Played once when the dialog opens, not on each recomposition.
            LaunchedEffect(Unit) { player(R.raw.alarm_1) }
            // Dismiss first clears the remembered flag, so the dialog disappears at once. The
            // preference write uses apply, which saves asynchronously, so the next launch reads
            // false.
            WelcomeMenu(
                visible = isFirstLaunch,
                onDismiss = {
                    player(R.raw.button_click)
                    isFirstLaunch = false
                    sharedPref.edit().putBoolean("is_first_launch", false).apply()
                    }
            )
        }

///////// زمان‌بندی نوتیفیکیشن

    if (AppFlags.scheduleReminder.value) {
        // The flag is cleared in the same composition pass that reads it. A later recomposition
        // therefore finds it false and does not schedule a second notification.
        AppFlags.scheduleReminder.value = false
        // The array is built only in the pass where the flag was set.
        val messages = arrayOf(
            "\u0627\u0648\u0646\u06cc \u06a9\u0647 \u06af\u0641\u062a \u0646\u0645\u06cc\u200c\u062a\u0648\u0646\u0645\u060c \u0627\u0644\u0627\u0646 \u0647\u0646\u0648\u0632 \u062a\u0648 \u0645\u0631\u062d\u0644\u0647 \u0627\u0648\u0644 \u06af\u06cc\u0631\u0647... \u062a\u0648 \u0645\u062b \u0627\u0648\u0646 \u0646\u0628\u0627\u0634 \ud83d\udc80",
            "\u0645\u063a\u0632\u062a\u0648 \u06af\u0630\u0627\u0634\u062a\u06cc \u0645\u0631\u062e\u0635\u06cc\u061f \u0628\u0627\u0632\u06cc \u0647\u0646\u0648\u0632 \u0627\u06cc\u0646\u200c\u062c\u0627\u0633\u062a\u060c \u062a\u0648 \u06a9\u062c\u0627\u06cc\u06cc \u062d\u0627\u062c\u06cc\u061f \ud83e\uddf3",
            "\u062f\u0627\u062f\u0627\u0634 \u06cc\u0647 \u0633\u0631 \u0628\u0632\u0646\u060c \u0628\u0627\u0632\u06cc \u062f\u0644\u062a\u0646\u06af\u062a \u0634\u062f\u0647\u060c \u0632\u062f\u0647 \u0628\u0647 \u0633\u06cc\u06af\u0627\u0631 \ud83d\ude36\u200d\ud83c\udf2b\ufe0f\ud83d\udeac",
            "\u0645\u0639\u0644\u0648\u0645\u0647 \u06a9\u062c\u0627\u06cc\u06cc\u061f \u0631\u0641\u062a\u06cc \u062a\u0648 \u0641\u0627\u0632 \u06af\u0648\u0634\u0647\u200c\u0646\u0634\u06cc\u0646\u06cc\u061f \u0628\u06cc\u0627 \u06cc\u0647 \u0645\u0639\u0645\u0627 \u0628\u0632\u0646 \u0628\u062a\u0631\u06a9\u0648\u0646 \ud83d\udca3",
            "\u0631\u0641\u06cc\u0642 \u0628\u0648\u062f\u06cc \u06cc\u0627 \u0631\u062f \u0634\u062f\u06cc \u0631\u0641\u062a\u06cc\u061f \u0628\u0627\u0632\u06cc \u0647\u0646\u0648\u0632 \u0645\u0646\u062a\u0638\u0631\u0647 \u06cc\u0647 \u062f\u0648\u0646\u0647\u200c\u0633\u062a \u0645\u062b \u062a\u0648 \ud83e\udef5",
            "\u062d\u0627\u062c\u06cc \u0628\u06cc\u0627\u060c \u0631\u0642\u06cc\u0628\u0627\u062a \u062f\u0627\u0631\u0646 \u0631\u0648 \u0633\u0631\u062a \u0642\u0647\u0648\u0647 \u0645\u06cc\u200c\u062e\u0648\u0631\u0646 \u0648 \u0631\u062f \u0645\u06cc\u200c\u0634\u0646! \u2615\ud83d\udcc9",
            "\u062e\u0648\u062f\u062a\u0648 \u0632\u062f\u06cc \u0628\u0647 \u0628\u06cc\u200c\u062e\u06cc\u0627\u0644\u06cc\u061f \u0627\u06cc\u0646 \u0628\u0627\u0632\u06cc \u0628\u0627 \u06a9\u0633\u06cc \u0634\u0648\u062e\u06cc \u0646\u062f\u0627\u0631\u0647 \ud83d\ude10",
            "\u06cc\u0647 \u0632\u0645\u0627\u0646\u06cc \u0628\u0627 \u0627\u0641\u062a\u062e\u0627\u0631 \u0645\u06cc\u200c\u06af\u0641\u062a\u06cc \u0645\u0639\u0645\u0627\u062e\u0648\u0631! \u0627\u0644\u0627\u0646 \u06a9\u0647 \u0645\u06cc\u200c\u06af\u0645 \u0628\u06cc\u0627\u060c \u0635\u062f\u0627\u062a \u062f\u0631\u0646\u0645\u06cc\u0627\u062f! \ud83d\ude12",
            "\u0627\u0632 \u0627\u0648\u0646 \u0631\u0648\u0632\u06cc \u06a9\u0647 \u0631\u0641\u062a\u06cc\u060c \u0628\u0627\u0632\u06cc \u0634\u062f\u0647 \u0633\u0631\u062f \u0648 \u0628\u06cc\u200c\u062c\u0648\u0646... \u0628\u06cc\u0627 \u06af\u0631\u0645\u0634 \u06a9\u0646 \u062f\u0627\u062f\u0627\u0634 \ud83d\udd25",
            "\u0628\u0639\u0636\u06cc\u0627 \u0648\u0642\u062a\u06cc \u0633\u062e\u062a \u0645\u06cc\u200c\u0634\u0647\u060c \u0645\u06cc\u200c\u0631\u0646 \u0686\u0627\u06cc\u06cc \u0645\u06cc\u200c\u062e\u0648\u0631\u0646... \u0628\u0639\u0636\u06cc\u0627 \u0645\u06cc\u0627\u0646 \u0645\u0639\u0645\u0627 \u0631\u0648 \u062c\u0631 \u0645\u06cc\u200c\u062f\u0646\u060c \u062e\u0648\u062f\u062a \u0628\u06af\u0648 \u06a9\u062f\u0648\u0645\u06cc\u061f \ud83c\udf75",
            "\u0632\u0646\u06af \u0632\u062f\u0645 \u0628\u0628\u06cc\u0646\u0645 \u0647\u0646\u0648\u0632 \u0645\u0631\u062f \u0645\u06cc\u062f\u0648\u0646\u06cc \u06cc\u0627 \u0641\u0642\u0637 \u0634\u0639\u0627\u0631 \u0645\u06cc\u200c\u062f\u0627\u062f\u06cc\u061f \ud83c\udf99\ufe0f",
            "\u062f\u0627\u062f\u0627\u0634 \u0628\u0627\u0632\u06cc\u0648 \u0628\u0627\u0632 \u06a9\u0646\u060c \u0646\u062a\u0631\u0633! \u06a9\u0633\u06cc \u0646\u0645\u06cc\u200c\u0641\u0647\u0645\u0647 \u0642\u0641\u0644 \u0645\u0648\u0646\u062f\u06cc \ud83d\ude01",
            "\u06cc\u0647 \u0633\u0631\u06cc\u0627 \u0645\u06cc\u200c\u06af\u0646 \u00ab\u0628\u0627\u0632\u06cc \u0631\u0648 \u0648\u0644 \u06a9\u0631\u062f\u0645\u00bb... \u0648\u0644\u06cc \u0645\u0627 \u0645\u06cc\u200c\u062f\u0648\u0646\u06cc\u0645 \u0628\u0627\u0632\u06cc \u0627\u0648\u0646\u0627 \u0631\u0648 \u0648\u0644 \u06a9\u0631\u062f\u0647 \ud83d\ude2c",
            "\u0642\u0648\u0644 \u0646\u0645\u06cc\u200c\u062f\u0645 \u0631\u0627\u062d\u062a \u0628\u0627\u0634\u0647\u060c \u0648\u0644\u06cc \u0642\u0648\u0644 \u0645\u06cc\u200c\u062f\u0645 \u062e\u0648\u0634\u200c\u0645\u06cc\u200c\u06af\u0630\u0631\u0647 \ud83d\ude0f\ud83c\udfae",
            "\u062d\u0627\u062c\u06cc \u0627\u06af\u0647 \u0627\u0644\u0627\u0646 \u0646\u06cc\u0627\u06cc\u060c \u0641\u0631\u062f\u0627 \u0646\u06cc\u0627 \u0628\u06af\u06cc \u0686\u0631\u0627 \u0627\u0648\u0646 \u0645\u0631\u062d\u0644\u0647 \u0642\u0641\u0644 \u0634\u062f \u0648\u0627\u0633\u0647 \u0647\u0645\u0647 \u062c\u0632 \u062a\u0648! \ud83e\uddf1",
            "\u0631\u0641\u06cc\u0642\u0650 \u0646\u0635\u0641\u0647 \u0646\u06cc\u0645\u0647 \u0646\u0645\u06cc\u200c\u062e\u0648\u0627\u06cc\u0645. \u06cc\u0627 \u0628\u06cc\u0627 \u062a\u0645\u0648\u0645\u0634 \u06a9\u0646 \u06cc\u0627 \u0628\u06af\u0648 \u062e\u062f\u0627\u0641\u0638 \ud83d\udca5"
        )
        // One reminder message is picked at random
        scheduleNotification(
            context,
            "سرنخ",
            messages.random(),
            hour = 12,
            minute = 58
        )
    }

    // Intercepts the system back button while MainScreen is composed. It opens the exit
    // confirmation instead of leaving the screen.
    BackHandler {
        showExitMenu = true
    }
}

/**
 * Draws a fixed-position badge toggle. When it first enters composition it starts the badge
 * animation and plays one click sound through playSound, which receives raw resource ids.
 */
@Composable
fun SoundSettings(
    playSound: (Int) -> Unit,
    context: Context?
) {
    // Random is Kotlin's default generator object. remember only keeps the reference.
    val random = remember { Random }
    // Whether the badge animation is playing
    var isBadgePlaying by remember { mutableStateOf(false) }

    // Held as a plain MutableState, not a delegate, so the coroutine and onDispose read and write
    // the same object through .value.
    var isLuckyVersion = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    var luckyTimes by remember {
        mutableStateOf<Int?>(null)
    }

    // Keyed on Unit, so it launches once per entry into composition. onDispose clears the flag and
    // cancels the job, so leaving before the coroutine runs skips both the sound and the badge.
    DisposableEffect(Unit) {
        val job = scope.launch {
            if (isLuckyVersion.value) {
                // nextInt() draws from the whole Int range, negatives included.
                luckyTimes = random.nextInt()
                // Setting this true recomposes toggleButton, which receives it as its third
                // argument.
                isBadgePlaying = true
                playSound(R.raw.button_click)
            }
        }
        onDispose {
            isLuckyVersion.value = false
            job.cancel()
        }
    }

    // contentAlignment CenterEnd centres the child vertically within the padded area. For a screen
    // of height H, that puts the badge's centre at 147 + (H − 147)/2, which is H/2 + 73.5 scaled
    // units. So the badge sits 10 units in from the right edge and below the middle.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = scaledDp(147), end = scaledDp(10)),
        contentAlignment = Alignment.CenterEnd
    ) {
        // A 120-unit scaled square that toggleButton fills.
        Box(modifier = Modifier.size(scaledDp(120))) {
            // isBadgePlaying is the only argument here that changes, so it is what drives the
            // badge between its two states.
            toggleButton(Modifier.fillMaxSize(), 2131623948, isBadgePlaying)
        }
    }

}
