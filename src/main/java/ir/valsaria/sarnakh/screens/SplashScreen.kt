/*
 * Runs the splash: it draws a background, a blinking image and a bottom image, then fetches the
 * latest version on the IO dispatcher. If the fetched map names a version different from the
 * installed one, an update dialog appears and navigation waits. Otherwise, or on any exception,
 * readyToNavigate becomes true, and a keyed effect navigates to the home screen. Dismissing the
 * dialog sets the same flag, so both paths end in one navigation effect. The file also holds a
 * retry helper with growing delays and a one-time seeding of coin packages, guarded by a
 * shared-preferences flag.
 */
package ir.valsaria.sarnakh.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedBackground
import ir.valsaria.sarnakh.components.ImageFromResource
import ir.valsaria.sarnakh.components.ScreenDecorations
import ir.valsaria.sarnakh.dialogs.UpdateMenu
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.version
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.ui.scaledDp
import app.database.CoinPackageEntity
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

@Composable
fun RepeatedSplashAnimation() {
    // While false, the image below is removed from composition, not just hidden.
    var showDot by remember { mutableStateOf(true) }

    // The loop never ends, so this effect runs until the composable leaves; the key change it
    // causes would restart it mid-cycle, so it is keyed on Unit.
    LaunchedEffect(Unit) {
        while (true) {
            // One cycle lasts 1000 ms: the image shows for 400 ms, then is gone for 600 ms.
            delay(400)
            showDot = false
            delay(600)
            showDot = true
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        if (showDot) {
            // The 2x scale enlarges only the drawing, so the image can spill past the 400 by 600
            // box without moving its layout.
            Box(
                modifier = Modifier.width(scaledDp(400)).height(scaledDp(600)).scale(scaleX = 2.0f, scaleY = 2.0f)
            ) {
                ImageFromResource(Modifier.fillMaxSize(), R.drawable.dettt, false)
            }
        }
    }
}

/**
 * Every flag is held in remember'd state so it survives recomposition, and readyToNavigate is the
 * only trigger for leaving the screen.
 */
@Composable
fun SplashScreen(navHostController: NavHostController, appViewModel: AppViewModel) {
    val decorations = ScreenDecorations()
    val changeBackground = AnimatedBackground(image = R.drawable.clash)
    var showUpdateDialog = remember { mutableStateOf(false) }
    // Starts true, and the dismiss callback sets it false; UpdateMenu receives it as its first
    // argument.
    val isDialogOpen = remember { mutableStateOf(true) }
    val isUpdateRequired = remember { mutableStateOf(false) }
    var downloadUrl = remember { mutableStateOf("") }
    val readyToNavigate = remember { mutableStateOf(false) }
    changeBackground(R.drawable.clash)

    // The empty handler consumes back presses, so the user cannot leave the splash by going back.
    BackHandler {

    }

    Box(Modifier.fillMaxSize()) {
        decorations.BackgroundImage(2131165273, true, 0)
    }
    val isLoading = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        isLoading.value = true
    }

    val ctx = LocalContext.current
    LaunchedEffect(Unit) {
        try {
            // Only the version call runs on the IO dispatcher; the rest of the block resumes on
            // the effect's coroutine.
            val latestVersion = withContext(Dispatchers.IO) { appViewModel.version() }
            latestVersion?.let {
                // A result that is not a Map becomes null here, so both lookups yield null and no
                // update is flagged.
                val map = it as? Map<String, String>
                val versionName = map?.get("version_name")

                // getPackageInfo can throw if the package is not found, and the catch below then
                // lets navigation go ahead.
                val thisVersion = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName

                val downloadLink = map?.get("download_link")

                if (downloadLink != null) {
                    downloadUrl.value = downloadLink
                } else {
                    downloadUrl.value = ""
                }
                // Any difference counts, not only a newer server version: server 1.2.0 with
                // installed 1.3.0 also flags an update. A blank name on either side skips the
                // dialog.
                if (!versionName.isNullOrBlank() && !thisVersion.isNullOrBlank() && thisVersion != versionName
                ) {
                    isUpdateRequired.value = true
                    showUpdateDialog.value = true
                    // Returning skips the line that sets readyToNavigate, so navigation waits for
                    // the dialog's dismiss callback.
                    return@LaunchedEffect
                }
            }
        } catch (e: Exception) {

        }
        // This is reached on a null result, on matching versions and after any caught exception,
        // so a failed check does not block the splash.
        readyToNavigate.value = true
    }

    // Keyed on the flag, so the effect reruns when the flag turns true; the first run, with false,
    // does nothing.
    LaunchedEffect(readyToNavigate.value) {
        if (readyToNavigate.value) {
            navHostController.openCheckLoginSheet()
        }
    }
    RepeatedSplashAnimation()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier.width(scaledDp(200)).height(scaledDp(220)).scale(1.0f, 1.0f)
                .padding(end = scaledDp(10), top = scaledDp(4))
        ) {
            ImageFromResource(Modifier.fillMaxSize(), R.drawable.dettttt, false, isLoading.value)
        }
    }
    decorations.Footer(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    // isUpdateRequired is already true whenever this branch composes, because both flags are set
    // together.
    if (showUpdateDialog.value) {
        UpdateMenu(
            isDialogOpen.value,
            isUpdateRequired.value,
            {
                // This sets the same flag as a passed check, so closing the dialog leads on to the
                // home screen.
                isDialogOpen.value = false
                readyToNavigate.value = true
            },
            {
                // An empty or malformed link is still passed to the intent; no activity may handle
                // it, and then nothing opens and the dialog stays.
                try {
                    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl.value)))
                } catch (e: ActivityNotFoundException) {
                }
            }
        )
    }

}


// Retries the action with a growing delay; returns null when every attempt fails
suspend fun retryIO(action: suspend () -> Any?, times: Int): Any? {
    // A failed attempt waits attempt+1 seconds before the next one. With times 3, the waits are 1
    // s and 2 s, and the third failure returns null with no wait.
    repeat(times) { attempt ->
        try {
            return action() // موفقیت
        } catch (e: Exception) {
            if (attempt + 1 == times) {
                e.message
                return null // شکست نهایی
            }
            delay(1000L * (attempt + 1))
        }
    }
    // Reached only when times is zero or negative, since repeat then runs no attempt.
    return null
}

// Stores the default coin packages once per installation
fun initPackages(context: Context, appViewModel: AppViewModel) {
    // The flag lives in private app_prefs, so clearing app data makes the next call insert the
    // packages again.
    val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    val isInitialized = prefs.getBoolean("is_packages_initialized", false)
    if (isInitialized) return

    // Coins per price unit rise with package size: 1000 coins for 20000 is 0.05 each, while 100000
    // for 950000 is about 0.105.
    val list = listOf(
        CoinPackageEntity(
            id = 6, status = "active", market = "all",
            price = 20000, coins = 1000, name = "coin_1000"
        ),
        CoinPackageEntity(
            id = 7, status = "active", market = "all",
            price = 80000, coins = 5000, name = "coin_5000"
        ),
        CoinPackageEntity(
            id = 8, status = "active", market = "all",
            price = 200000, coins = 15000, name = "coin_15000"
        ),
        CoinPackageEntity(
            id = 9, status = "active", market = "all",
            price = 450000, coins = 40000, name = "coin_40000"
        ),
        CoinPackageEntity(
            id = 10, status = "active", market = "all",
            price = 950000, coins = 100000, name = "coin_100000"
        )
    )

    try {
        // Package ids 6 to 10 are fixed; repeated calls before the flag is written could insert
        // them twice, depending on how insertCoinPackages handles duplicates.
        appViewModel.insertCoinPackages(list)
        // The flag is written only after the insert returns without throwing, so a failed insert
        // is tried again on the next call.
        prefs.edit().putBoolean("is_packages_initialized", true).apply()
    } catch (e: Exception) {
        e.message
    }
}

/**
 * The splash's way on: the home screen, which checks the login, with the screens before it dropped
 * (ScreenNavigationHandler's options, mode 1).
 */
@Suppress("UNCHECKED_CAST")
fun NavHostController.openCheckLoginSheet() =
    navigate("HOME_SCREEN", ScreenNavigationHandler(this, 1) as NavOptionsBuilder.() -> Unit)
