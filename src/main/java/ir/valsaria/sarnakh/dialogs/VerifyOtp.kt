/*
 * Sends the phone number and the entered code for checking and reports the outcome through the
 * caller's Compose states. A successful response with a token saves that token, with a "Bearer "
 * prefix, and the phone number into app preferences, then shows success. A response without a
 * token, an HTTP error or an exception each show a failure. Every path ends by setting
 * showMessageMenu to true.
 */
package ir.valsaria.sarnakh.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import api.ApiClient
import ir.valsaria.sarnakh.model.OtpVerifyRequest
import ir.valsaria.sarnakh.utility.appPreferences
import app.network.ResponseParser

internal suspend fun verifyOtp(
    phoneNumber: String,
    context: Context,
    codeChange: MutableState<String>,
    isMessageSuccess: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    errorReason: MutableState<String?>,
    showMessageMenu: MutableState<Boolean>
) {
    try {
        val api = ApiClient.apiService()
        val response = api.verifyOtp(OtpVerifyRequest(phoneNumber, codeChange.value))

        if (response.isSuccessful) {
            val tokenResponse = response.body()
            // A 2xx status alone is not enough: a null body or a missing token falls through to
            // the failure branch.
            if (tokenResponse?.token != null) {
                // Store the token and the mobile number in shared preferences.
                val bearerToken = "Bearer ${tokenResponse.token}"
                // Two separate edits, one for each key.
                appPreferences(context).edit { putString("token", bearerToken) }
                appPreferences(context).edit { putString("mobile_number", phoneNumber) }
                isMessageSuccess.value = true
                // Clears any text left over from an earlier failed attempt so it doesn't appear
                // next to the success message.
                errorMessage.value = null
                errorReason.value = null
                showMessageMenu.value = true

            } else {
                isMessageSuccess.value = false
                errorMessage.value = tokenResponse?.error ?: "کد واردشده اشتباه است"
                errorReason.value = null
                showMessageMenu.value = true

            }
        } else {
            val errorBody = response.errorBody()
            val errorResponse = ResponseParser.parseError(errorBody, ApiClient.errorConverter)

            isMessageSuccess.value = false
            // 401 and 404 get fixed text; other codes use the server's error, else the HTTP reason
            // phrase.
            errorMessage.value = when (response.code()) {
                401 -> "کد واردشده نامعتبر یا منقضی شده است"
                404 -> "کاربر یافت نشد"
                else -> errorResponse?.error ?: "خطا در بررسی کد: ${response.message()}"
            }
            errorReason.value = errorResponse?.reason
            showMessageMenu.value = true


        }
    } catch (e: Exception) {
        isMessageSuccess.value = false
        errorMessage.value = "خطا در اتصال به سرور"
        // May be null if the exception has no message.
        errorReason.value = e.message
        showMessageMenu.value = true
    }
}
