/*
 * Defines the body for the payment verification call, with Gson writing each field under its
 * snake_case key.
 */
package ir.valsaria.sarnakh.model

import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @SerializedName("purchase_token")
    val purchaseToken: String,

    @SerializedName("coin_package_name")
    val coinPackageName: String,

    @SerializedName("gateway")
    val gateway: String
)
