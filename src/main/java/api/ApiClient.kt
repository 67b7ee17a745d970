package api

import ir.valsaria.sarnakh.model.OtpResponse
import ir.valsaria.sarnakh.network.ApiService
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The game server's Retrofit client. Its base URL is the setting `sarnakh.server.url` (a system
 * property, set by whoever starts the server); until it is set, every call fails as a connection
 * error in its caller.
 */
object ApiClient {
    /** The game server's base URL, the setting `sarnakh.server.url`; null while it is unset. */
    val baseUrl: String? get() = System.getProperty("sarnakh.server.url")

    /**
     * Lazy, so the base URL is read once, on first use; setting `sarnakh.server.url` later does
     * not change an already built client.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Built from the same lazy Retrofit, so it shares that Retrofit's base URL and converters.
     */
    private val service: ApiService by lazy { retrofit.create(ApiService::class.java) }

    /** Reads an error body as the server writes it: message, error, reason. */
    val errorConverter: Converter<ResponseBody, OtpResponse> by lazy {
        // The converter comes from the Gson factory registered on the client, so error bodies go
        // through the same JSON rules as responses.
        retrofit.responseBodyConverter(OtpResponse::class.java, arrayOf())
    }

    fun apiService(): ApiService = service
}
