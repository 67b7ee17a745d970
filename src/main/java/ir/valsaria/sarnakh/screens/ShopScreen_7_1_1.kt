/*
 * Verifies a purchase with the server and publishes the outcome through AppFlags and the two
 * states. The request runs on the IO dispatcher. Only a "success" status goes on to
 * transactionManager.verifyAndCredit; any other status counts as failed. An exception, such as an
 * empty product id or a null body, records failure and zero coins.
 */
package ir.valsaria.sarnakh.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.security.TransactionManager
import ir.valsaria.sarnakh.utility.AppFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShopScreen_7_1_1(
    transactionManager: TransactionManager,
    context: Context,
    purchasedCoins: MutableState<Int>,
    showResult: MutableState<Boolean>
){
    try {
        val packageName = AppFlags.productId.value
        require(packageName.isNotEmpty()){"Package name is empty"}
        val response = withContext(Dispatchers.IO) {
            ShopScreen_7_1_1_response_1(packageName)
        }

        val body = response.body() ?: error("Response body is null")

        body.toString()

        val success = if (body.status == "success") {
            transactionManager.verifyAndCredit(body, context)
        } else {
            false
        }
        AppFlags.purchaseSuccess.value = success
        AppFlags.paymentId.value = "${body.paymentId}"
        purchasedCoins.value = body.coins
    } catch (e: Exception) {
        AppFlags.purchaseSuccess.value = false
        purchasedCoins.value = 0
    }

    // Runs after both the normal path and the caught-exception path, so loading stops and the
    // result dialog opens.
    AppFlags.loading.value = false
    AppFlags.dialogVisible.value = true
    showResult.value = true
}
