package ir.valsaria.sarnakh.screens

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.database.AdEntity
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.viewModel.AppViewModel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn

internal suspend fun mainScreenLoadAds(
    transactionManager: TransactionManager,
    context: Context,
    prefs: SharedPreferences,
    appViewModel: AppViewModel,
    coinBalance: MutableIntState,
    shouldShowAds: MutableState<Boolean>,
    ads: MutableState<List<AdEntity>>,
    fullAd: MutableState<AdEntity?>
) {

    // The balance is read before the checks so the zero test below sees stored coins.
    coinBalance.intValue = transactionManager.getCoinBalance()
    val handleEmulatorCheck = androidx.navigation.compose.u_2(context, 1)
    // When this check is true the process is ended and nothing after runs.
    if (kotlinx.metadata.e.g(context)) {
        android.os.Process.killProcess(android.os.Process.myPid())
    } else {
        handleEmulatorCheck()
    }
    // Coins are seeded only when the balance is zero, then read again so the state shows the
    // seeded amount.
    if (coinBalance.intValue == 0) {
        if (transactionManager.initializeCoins())
            coinBalance.intValue = transactionManager.getCoinBalance()
    }
    shouldShowAds.value = prefs.getBoolean("has_completed_first_launch", false)
    // Reads the flag back; the value is not used
    shouldShowAds.value

    // Collecting the ad flow suspends for as long as the flow emits, so code after collect does
    // not run while it is active.
    val dispatcher = kotlinx.coroutines.G_2.b
    kotlinx.coroutines.flow.g_2.j(
        appViewModel.repository.adDao.getAll().flowOn(dispatcher).buffer(-1)
    ).flowOn(dispatcher).collect(
        androidx.compose.material.ripple.g_2(
            ads,
            2,
            fullAd
        )
    )
}
