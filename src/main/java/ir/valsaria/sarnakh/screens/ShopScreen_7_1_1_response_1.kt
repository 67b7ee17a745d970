package ir.valsaria.sarnakh.screens

import api.ApiClient
import ir.valsaria.sarnakh.model.Payment2Response
import ir.valsaria.sarnakh.model.PaymentRequest
import ir.valsaria.sarnakh.utility.AppFlags
import retrofit2.Response

/**
 * Reads the purchase token at call time and sends it with a fixed market value.
 */
suspend fun ShopScreen_7_1_1_response_1(packageName: String): Response<Payment2Response> {

    return ApiClient.apiService().verifyPayment(
        PaymentRequest(
            purchaseToken = AppFlags.orderId.value,
            coinPackageName = packageName,
            gateway = "myket"
        )
    )
}
