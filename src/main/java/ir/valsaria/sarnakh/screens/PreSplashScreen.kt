/*
 * Shows the launch screen and seeds the app's coin packages. A one-time effect calls initialize()
 * and then inserts a fixed list of five packages, while a separate one-time effect calls
 * preSplashScreenNavigate; the two run as separate coroutines, so this code does not make
 * navigation wait for the insert. Back presses are swallowed, and the splash logo is drawn centred
 * over a full-screen gray box.
 */
package ir.valsaria.sarnakh.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import app.database.CoinPackageEntity
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.SplashLogo
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.initialize
import app.ui.scaledDp
import androidx.navigation.NavHostController

@Composable
fun PreSplashScreen(navHostController: NavHostController, appViewModel: AppViewModel) {
    // Stored once when the screen opens, not on each recomposition.
    LaunchedEffect(Unit) {
    // Both calls run in order inside the same effect coroutine, so the packages are inserted only
    // after initialize() returns.
    appViewModel.initialize()

    // Ids run 6 to 10, and each name is "coin_" plus its coin count. Price per coin drops as
    // packages grow: 20_000 for 1_000 coins is 20 per coin, while 950_000 for 100_000 coins is 9.5
    // per coin.
    val defaultPackages = listOf(
        CoinPackageEntity(
                id = 6,
                status = "active",
                market = "all",
                price = 20_000,
                coins = 1_000,
                name = "coin_1000"),
        CoinPackageEntity(
                id = 7,
                status = "active",
                market = "all",
                price = 80_000,
                coins = 5_000,
                name = "coin_5000"),
        CoinPackageEntity(
                id = 8,
                status = "active",
                market = "all",
                price = 200_000,
                coins = 15_000,
                name = "coin_15000"),
        CoinPackageEntity(
                id = 9,
                status = "active",
                market = "all",
                price = 450_000,
                coins = 40_000,
                name = "coin_40000"),
        CoinPackageEntity(
                id = 10,
                status = "active",
                market = "all",
                price = 950_000,
                coins = 100_000,
                name = "coin_100000"))
    // The same five ids are passed every time this screen first composes, so how repeated inserts
    // behave is left to insertCoinPackages.
    appViewModel.insertCoinPackages(defaultPackages)
    }

    // The empty lambda consumes the back press and does nothing. It is remembered, so the handler
    // keeps one instance across recompositions.
    BackHandler(
            onBack = remember { {} },
    )

    Box(modifier = Modifier.fillMaxSize().background(Color.Gray)) {}

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo area is a fixed 200 by 220 box scaled through scaledDp, and SplashLogo fills
        // it.
        Box(
            modifier = Modifier.width(scaledDp(200)).height(scaledDp(220)).scale(1f, 1f).padding(top = scaledDp(0), end = scaledDp(0)),
        ) {
            SplashLogo(
                    modifier = Modifier.fillMaxSize(),
                    staticImageRes = R.raw.splash_screen,
                    trigger = false,
                    autoReveal = true)
        }
    }

    // This is keyed on Unit, so it is launched once per entry into the composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit) { preSplashScreenNavigate(navHostController) }
}
