/*
 * Declares the backend's HTTP endpoints for Retrofit as suspend functions, covering OTP login,
 * settings retrieval and payment verification. Each returns a Response wrapper, so a non-2xx
 * status reaches the caller as data to inspect rather than as a thrown exception. When getSettings
 * receives null for market or level, Retrofit omits that query parameter.
 */
package ir.valsaria.sarnakh.network

import ir.valsaria.sarnakh.model.OtpRequest
import ir.valsaria.sarnakh.model.OtpResendRequest
import ir.valsaria.sarnakh.model.OtpResponse
import ir.valsaria.sarnakh.model.OtpVerifyRequest
import ir.valsaria.sarnakh.model.OtpVerifyResponse
import ir.valsaria.sarnakh.model.Payment2Response
import ir.valsaria.sarnakh.model.PaymentRequest
import ir.valsaria.sarnakh.model.SettingsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    // --- فرایند احراز هویت OTP ---

    @POST("v1/otp/request")
    suspend fun requestOtp(@Body request: OtpRequest): Response<OtpResponse>

    @POST("v1/otp/verify")
    suspend fun verifyOtp(@Body request: OtpVerifyRequest): Response<OtpVerifyResponse>

    /**
     * With a Unit body, only the status code tells the caller whether the resend worked.
     */
    @POST("v1/otp/resend")
    suspend fun resendOtp(@Body request: OtpResendRequest): Response<Unit>

    // --- پیکربندی و محتوا ---

    @GET("v1/settings")
    suspend fun getSettings(
        @Query("market") market: String?,
        @Query("level") level: Int?
    ): Response<SettingsResponse>

    // --- تأیید تراکنش و پرداخت ---

    @POST("v1/payments/verify")
    suspend fun verifyPayment(@Body request: PaymentRequest): Response<Payment2Response>
}
