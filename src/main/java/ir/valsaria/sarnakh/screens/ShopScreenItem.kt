/*
 * Renders one shop row by passing the indexed item's count, price, drawable and name to coinItem,
 * along with the sound, ad and result-registry handles.
 */
package ir.valsaria.sarnakh.screens

import androidx.activity.result.ActivityResultRegistry
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.billing.AdLoader

@Composable
fun LazyItemScope.ShopScreenItem(
    index: Int,
    items: List<ShopItemData>,
    playSound: (Int) -> Unit,
    adLoader: AdLoader,
    activityResult: ActivityResultRegistry,
    showWifiDialog: MutableState<Boolean>,
) {
    val item = items[index]

    // Remembered without keys, so the same lambda is kept across recompositions; a click only sets
    // showWifiDialog to true.
    val onWifiClick = remember { { showWifiDialog.value = true } }

    coinItem(
        coinCount = item.count,
        coinImage = item.price,
        coinIcon = item.drawable,
        name = item.name,
        playSound = playSound,
        adLoader = adLoader,
        activityResult = activityResult,
        onShowWifiDialog = onWifiClick
    )
}
