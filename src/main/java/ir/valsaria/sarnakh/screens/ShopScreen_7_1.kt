/*
 * Starts a payment check only while AppFlags.ready is true. The flag is cleared and loading is
 * shown before the suspend check is launched in coroutineScope.
 */
package ir.valsaria.sarnakh.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.utility.AppFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ShopScreen_7_1(
    coroutineScope: CoroutineScope,
    transactionManager: TransactionManager,
    context: Context,
    purchasedCoins: MutableState<Int>,
    showResult: MutableState<Boolean>
) {
    // A call made while ready is false does nothing.
    if (!AppFlags.ready.value) return
    AppFlags.ready.value = false
    AppFlags.loading.value = true
    coroutineScope.launch {
        ShopScreen_7_1_1(transactionManager, context, purchasedCoins, showResult)
    }
}
