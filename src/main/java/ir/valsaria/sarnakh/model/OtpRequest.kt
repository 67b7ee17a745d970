/*
 * Builds the request body carrying a phone number plus optional device details, with Gson mapping
 * each field to a snake_case key.
 */
package ir.valsaria.sarnakh.model

import com.google.gson.annotations.SerializedName

/**
 * Only phoneNumber is required; every other field defaults to null.
 */
data class OtpRequest(
    @SerializedName("phone_number")
    val phoneNumber: String,

    @SerializedName("device_model")
    val deviceModel: String? = null,

    @SerializedName("android_version")
    val androidVersion: String? = null,

    @SerializedName("app_version")
    val appVersion: String? = null,

    @SerializedName("channel")
    val channel: String? = null
)
