/*
 * Sends an OTP request built from the entered phone number, the device model, the OS release and
 * the app version, then routes the outcome into the caller's state. A successful reply that has a
 * message and no error hands the phone number to onOkay. Every other outcome sets isMessageSuccess
 * to false, fills errorMessage and errorReason, and sets showMessageMenu to true.
 */
package ir.valsaria.sarnakh.dialogs

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import api.ApiClient
import ir.valsaria.sarnakh.model.OtpRequest
import ir.valsaria.sarnakh.utility.DeviceInfo
import app.network.ResponseParser

suspend fun requestOtp(
    context: Context,
    onOkay: (phone: String) -> Unit,
    phoneNumber: MutableState<String>,
    isMessageSuccess: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    errorReason: MutableState<String?>,
    showMessageMenu: MutableState<Boolean>
) {
    try {
        // A null versionName becomes an empty string; a failed package lookup throws into the
        // catch below.
        val deviceInfo = DeviceInfo(appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
        val request = OtpRequest(
            phoneNumber.value,
            Build.MODEL,
            Build.VERSION.RELEASE,
            deviceInfo.appVersion,
            "myket",
        )
        val response = ApiClient.apiService().requestOtp(request)

        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx reply still counts as a failure if message is missing or error is present; the
            // body itself may be null.
            if (body?.message != null && body.error == null) {
                onOkay(phoneNumber.value)
            } else {
                isMessageSuccess.value = false
                errorMessage.value = body?.error ?: "خطای ناشناخته"
                errorReason.value = body?.reason
                showMessageMenu.value = true
            }
        } else {
            val errorBody = ResponseParser.parseError(response.errorBody(), ApiClient.errorConverter)
            isMessageSuccess.value = false
            // The HTTP status picks the title and reason. For example, a 429 rewrites the server's
            // English wait text into Persian around the number of seconds.
            val (title, reason) = when (response.code()) {
                403 -> Pair(
                    "شما بلاک شده\u200cاید",
                    errorBody?.reason ?: "دلیل نامشخص"
                )
                429 -> Pair(
                    "تعداد درخواست\u200cها بیش از حد است",
                    errorBody?.error
                        ?.replace("Please wait", "لطفاً")
                        ?.replace("seconds before requesting a new OTP", "ثانیه صبر کنید")
                        ?: ""
                )

                500 -> Pair(
                    "خطا در ارسال کد تأیید",
                    errorBody?.reason
                )

                else -> Pair(
                    errorBody?.error ?: "خطا در اتصال به سرور: ${response.message()}",
                    errorBody?.reason
                )
            }
            errorMessage.value = title
            errorReason.value = reason
            showMessageMenu.value = true
        }
    } catch (e: Exception) {
        // Any exception from the lookup, the request or the parsing lands here, and its message
        // becomes the reason.
        isMessageSuccess.value = false
        errorMessage.value = "خطا در اتصال به سرور"
        errorReason.value = e.message
        showMessageMenu.value = true
    }
}
