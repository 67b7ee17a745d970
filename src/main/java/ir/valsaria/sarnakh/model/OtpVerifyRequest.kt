/*
 * Pairs a phone number and code with an optional local level and transaction list.
 */
package ir.valsaria.sarnakh.model

import com.google.gson.annotations.SerializedName

/**
 * The two local fields default to null.
 */
data class OtpVerifyRequest(
    @SerializedName("phone_number")
    val phoneNumber: String,
    val otp: String,

    @SerializedName("local_level")
    val localLevel: Int? = null,

    @SerializedName("local_transactions")
    val localTransactions: List<String>? = null
)
