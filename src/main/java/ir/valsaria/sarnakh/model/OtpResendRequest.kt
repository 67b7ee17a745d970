/*
 * Wraps just the phone number, sent under the key phone_number.
 */
package ir.valsaria.sarnakh.model

import com.google.gson.annotations.SerializedName

data class OtpResendRequest(
    @SerializedName("phone_number")
    val phoneNumber: String
)
