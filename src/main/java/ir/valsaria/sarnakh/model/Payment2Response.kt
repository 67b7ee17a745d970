/*
 * Maps a payment result's status, coins, id, timestamp and signature from explicitly named JSON
 * keys.
 */
package ir.valsaria.sarnakh.model

import com.google.gson.annotations.SerializedName

/**
 * No field is nullable or defaulted, so code constructing it must supply all five.
 */
data class Payment2Response(
    @SerializedName("status")
    val status: String,

    @SerializedName("coins")
    val coins: Int,

    @SerializedName("payment_id")
    val paymentId: Int,

    @SerializedName("timestamp")
    val timestamp: Long,

    @SerializedName("signature")
    val signature: String
)
