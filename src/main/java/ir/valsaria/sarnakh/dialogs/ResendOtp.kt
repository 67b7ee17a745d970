/*
 * Asks the server to resend the one-time code for a phone number and reports the outcome through
 * the caller's Compose states. Success only restarts the countdown. An HTTP error or a thrown
 * exception sets a failure message and reason, then raises showMessageMenu.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.runtime.MutableState
import api.ApiClient
import ir.valsaria.sarnakh.model.OtpResendRequest
import app.network.ResponseParser

internal suspend fun resendOtp(
    phoneNumber: String,
    countdown: MutableState<Int>,
    isMessageSuccess: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    errorReason: MutableState<String?>,
    showMessageMenu: MutableState<Boolean>
) {
    try {
        val api = ApiClient.apiService()
        val response = api.resendOtp(OtpResendRequest(phoneNumber))

        if (response.isSuccessful) {
            // Success shows no message, only this restart of the countdown.
            countdown.value = 60
        } else {
            val errorBody = response.errorBody()
            // The parsed error may be null, so every later use goes through a null-safe call.
            val errorResponse = ResponseParser.parseError(errorBody, ApiClient.errorConverter)

            isMessageSuccess.value = false
            // Codes 429, 500 and 403 get fixed text; other codes use the server's error, else the
            // HTTP reason phrase.
            errorMessage.value = when (response.code()) {
                429 -> "تعداد درخواست\u200cها بیش از حد است"
                500 -> "خطا در ارسال مجدد کد تأیید"
                403 -> "شما بلاک شده\u200cاید"
                else -> errorResponse?.error ?: "خطا در ارسال مجدد کد: ${response.message()}"
            }

            errorReason.value = when (response.code()) {
                // For example, "Please wait 30 seconds before resending OTP" keeps its number
                // while the fixed English parts are replaced; gives an empty string when there is
                // no error text.
                429 -> errorResponse?.error?.replace("Please wait", "لطفاً")?.replace("seconds before resending OTP", "ثانیه صبر کنید")
                    ?: ""

                403 -> errorResponse?.reason ?: "دلیل نامشخص"
                else -> errorResponse?.reason
            }
            showMessageMenu.value = true
        }
    } catch (e: Exception) {
        isMessageSuccess.value = false
        errorMessage.value = "خطا در اتصال به سرور"
        // May be null if the exception carries no message.
        errorReason.value = e.message
        showMessageMenu.value = true
    }

}
