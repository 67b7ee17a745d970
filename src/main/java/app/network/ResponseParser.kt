package app.network

import ir.valsaria.sarnakh.model.OtpResponse
import okhttp3.ResponseBody
import retrofit2.Converter

/** Reads a server error body; null when there is none or it is not the server's JSON. */
object ResponseParser {
    /**
     * Converter failures are swallowed: a missing body, a body that is not JSON, or a JSON body of
     * the wrong shape all give null.
     */
    fun parseError(body: ResponseBody?, converter: Converter<ResponseBody, OtpResponse>): OtpResponse? =
        body?.let { runCatching { converter.convert(it) }.getOrNull() }
}
