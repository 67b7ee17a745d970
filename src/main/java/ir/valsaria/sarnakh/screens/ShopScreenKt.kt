@file:JvmName("ShopScreenKt")

package ir.valsaria.sarnakh.screens

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController

import app.billing.AdLoader
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.components.AnimatedImageButton
import ir.valsaria.sarnakh.components.EnterAnimation
import ir.valsaria.sarnakh.components.PanelComponents
import ir.valsaria.sarnakh.components.ThemedContent
import ir.valsaria.sarnakh.components.rememberSoundPlayer
import ir.valsaria.sarnakh.components.showSpinner
import ir.valsaria.sarnakh.dialogs.SuccessBuyMenu
import ir.valsaria.sarnakh.dialogs.WifiMenu
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.utility.AppFlags
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.TintViewModel
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import ir.myket.billingclient.IabHelper
import theme.PriceTagColor
import theme.Typography

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@Composable
fun coinItem(
    coinCount: Int,
    coinImage: Int,
    coinIcon: Int,
    name: String,
    playSound: (Int) -> Unit,
    adLoader: AdLoader?,
    activityResult: ActivityResultRegistry,
    onShowWifiDialog: () -> Unit
) {
    val context = LocalContext.current

    // آرایه‌ای از منابع گرافیکی
    val backgroundImages = listOf(
        R.drawable.background_coin_1,
        R.drawable.background_coin_2,
        R.drawable.background_coin_3
    )

    // انتخاب تصادفی یکی از گرافیک‌ها و حفظ آن در طول عمر کامپوننت
    val selectedBackground = remember { backgroundImages.random() }
    // With no indication set, a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The whole row and the button on its right run the same action. Until the billing helper is
    // set up (no market, or setup failed) the Wi-Fi dialog is shown instead of starting a purchase.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.sdp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    playSound(0)
                    if (adLoader?.helper?.b == true) {
                        adLoader.launchPurchaseFlow(context as Activity, name, "")
                    } else {
                        onShowWifiDialog()
                    }
                }
            )
    ) {
        // پس‌زمینه تصادفی
        Image(
            painter = painterResource(selectedBackground),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Fit
        )

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.sdp, vertical = 12.sdp), // فاصله داخلی
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(65.sdp)) {
                Image(
                    painter = painterResource(coinIcon),
                    contentDescription = "Coin image",
                    modifier = Modifier.fillMaxSize()
                )
                // Drawn after the icon, so the themed frame sits on top of it.
                ThemedContent(
                    modifier = Modifier
                        .fillMaxSize(),
                    drawableFileId = (R.drawable.background_button),
                    isPng = true
                )
            }

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 0.sdp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // عنوان سکه
                Text(
                    text = " ${formatPersianNumber(coinCount)} سکه ",
                    color = Color.Black,
                    fontSize = 15.ssp,
                    fontWeight = FontWeight.Bold,
                    style = Typography.bodySmall
                )

                // قیمت سکه
                Text(
                    text = " ${formatPersianNumber(coinImage)} تومان ",
                    modifier = Modifier
                        .background(PriceTagColor)
                        .padding(4.sdp),
                    color = Color.White,
                    fontSize = 12.ssp,
                    fontWeight = FontWeight.Bold,
                    style = Typography.bodySmall
                )
            }

            val onClick = {
                playSound(0)
                if (adLoader?.helper?.b == true) {
                    adLoader.launchPurchaseFlow(context as Activity, name, "")
                } else {
                    onShowWifiDialog()
                }
            }

            AnimatedImageButton(
                drawableId = (R.drawable.black_background),
                width = 55.sdp,
                height = 55.sdp,
                enterAnimation = EnterAnimation.FadeIn,
                onClick = onClick
            )
        }
    }
}

@Composable
fun ShopScreen(
    navHostController: NavHostController,
    viewModel: TintViewModel?,
    activityResult: ComponentActivity,
    transactionManager: TransactionManager,
    appViewModel: AppViewModel,
    adLoader: AdLoader?,
) {

    val context = LocalContext.current
    var successMenuVisibility = remember { mutableStateOf(false) }
    val diamondCount = remember { mutableStateOf(0) }
    val showWifiDialog = remember { mutableStateOf(false) }

// جلوگیری از اجرای دوباره startSetup
    var setupStarted = remember { mutableStateOf(false) }
    // startSetup runs at most once per screen entry. The flag is set even when setup throws, so a
    // failed setup is never retried here.
    // The listener is kept across recompositions and replaced only when adLoader changes. Its body
    // is empty: a tap asks the helper itself whether setup succeeded.
    val setupListener = remember(adLoader) {
        IabHelper.OnIabSetupFinishedListener {}
    }
    if (!setupStarted.value) {
        try {
            adLoader?.startSetup(setupListener)
        } catch (e: Exception) {
            println("Go !")
        }
        setupStarted.value = true
    }

    val panels = PanelComponents()
    var starterPanel = remember { mutableStateOf(false) }
    val button = rememberSoundPlayer(R.raw.button_click)

    // The flowOn just before conflate moves the cache reads onto IO. Repeated equal lists are
    // dropped. Until the first emission the list is empty, so no coin rows are drawn.
    val coinList = appViewModel.repository.coinPackageDao.getAll()
        .flowOn(Dispatchers.IO)
        .conflate()
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)
        .collectAsState(initial = emptyList())

    // Turning this on after the first composition lets the background panel animate its
    // transparent bar in, instead of starting already shown.
    LaunchedEffect(Unit) {
        starterPanel.value = true
    }

    val isLoading = remember { mutableStateOf(false) }
    // The coin list appears only after the panel is tapped, and only when viewModel is non-null.
    // Otherwise isLoading stays false and the shop remains empty.
    val onPanelClick: () -> Unit = {
        if (viewModel != null) {
            isLoading.value = true
        }
    }

    // The shared background moves to the shop's place once for each entry to the screen, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel?.let { ShopScreen_3_1(it) }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        ir.valsaria.sarnakh.components.AnimatedBackgroundPanel(
            background = (R.drawable.back_greeen_or),
            transparentVisibility = starterPanel.value,
            transparentBarSize = 400,
            onClick = onPanelClick
        )

        if (isLoading.value){
            panels.AnimatedColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 10.sdp, bottom = 20.sdp),
                verticalArrangement = Arrangement.Top,
                alignment = Alignment.CenterHorizontally,
            ) {
                coinList.value.forEach { coin ->
                    coinItem(
                        coin.coins,
                        coin.price,
                        coin.icon,
                        coin.name,
                        button,
                        adLoader,
                        activityResult.activityResultRegistry,
                        onShowWifiDialog = { showWifiDialog.value = true }
                    )
                }
            }
        }
    }

    // Back first closes the Wi-Fi dialog if it is open, and leaves the screen only on a second
    // press.
    BackHandler {
        if (showWifiDialog.value) {
            showWifiDialog.value = false
        } else {
            navHostController.popBackStack()
        }
    }

    WifiMenu(
        visible = showWifiDialog.value,
        onDismiss = { showWifiDialog.value = false }
    )

    val coroutineScope = rememberCoroutineScope() // اسکوپ برای اجرای کوروتین
    // A purchase the market reported paid (AppFlags.ready) restarts the pending-purchase check:
    // the game server verifies it, its coins are credited and the result menu opens.
    val purchaseReady = AppFlags.ready.value

    // The check runs in the screen's own scope rather than the effect's, so clearing ready when it
    // starts restarts this effect without cancelling the check.
    LaunchedEffect(purchaseReady) {
        ShopScreen_7_1(coroutineScope, transactionManager, context, diamondCount, successMenuVisibility)
    }

    if (AppFlags.loading.value) {
        showSpinner()
    }

    // The success menu is composed only while dialogVisible is set. Its visibility also depends on
    // successMenuVisibility, which the check above turns on.
    if (AppFlags.dialogVisible.value) {
        SuccessBuyMenu(
            isVisible = successMenuVisibility.value,
            count = diamondCount.value,
            result = AppFlags.paymentId.value,
            isSuccess = AppFlags.purchaseSuccess.value,
            onDismiss = { successMenuVisibility.value = false }
        )
    }
}

