/*
 * Stand-in for the game's server, which can't be had. A small HTTP server on the JDK's
 * com.sun.net.httpserver that the tests and the start command (StartApp) run in-process on a free
 * localhost port; start() points the app's setting `sarnakh.server.url` (read by api.ApiClient) at
 * it. It does the server's part of network/ApiService.kt:
 * - v1/otp/request and v1/otp/resend make a new 4-digit code for the phone number and "send" it by
 *   writing it to the server's log, as an SMS gate would deliver it;
 * - v1/otp/verify checks the code and answers a new token, or the error body the app reads;
 * - v1/settings serves the ads, app updates, coin packages and levels of settings.json beside this
 *   file (and the ads a test adds to `ads`, the updates it adds to `updates` first), the updates and
 *   packages of the market asked for;
 * - ads/<name> serves the picture of that name beside this file (an ad's image_url);
 * - v1/payments/verify answers a purchase token in the shape of Payment2Response: "success" with
 *   the package's coins once for a token that the market (billing) stand-in registered as paid
 *   through registerPaidPurchase, "failed" for any other;
 * - v1/notifications serves the app's push check (ir.valsaria.pushsdk.PushSdk) the notifications
 *   queued for its api key through queueNotification, each one once.
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object GameServer {
    private val gson = Gson()
    private val random = SecureRandom()
    private val codes = ConcurrentHashMap<String, String>()
    private val paidPurchases = ConcurrentHashMap<String, String>()
    private val paymentIds = AtomicInteger()
    private val pushQueues = ConcurrentHashMap<String, MutableList<Map<String, Any>>>()
    private val notificationIds = AtomicInteger()
    private val signingKey = SecretKeySpec(ByteArray(32).also(random::nextBytes), "HmacSHA256")
    private var server: HttpServer? = null
    private var port = 0

    /** The seam for the ad console: ads served in the settings beside settings.json's, until removed. */
    val ads: MutableList<Map<String, Any>> = Collections.synchronizedList(mutableListOf())

    /** The seam for the update console: app updates served before settings.json's, until removed. */
    val updates: MutableList<Map<String, Any>> = Collections.synchronizedList(mutableListOf())

    /** The server's log, the SMS messages it sends included. */
    val log: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Starts the server once and points the app at it; returns its base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            route("/v1/otp/request") { body, _ -> sendCode(body) }
            route("/v1/otp/resend") { body, _ -> sendCode(body) }
            route("/v1/otp/verify") { body, _ -> verifyCode(body) }
            route("/v1/settings") { _, query -> 200 to settings(query["market"]) }
            route("/v1/payments/verify") { body, _ -> 200 to verifyPayment(body) }
            createContext("/ads/") { exchange ->
                val bytes = File("stubs/server", exchange.requestURI.path.substringAfterLast('/')).readBytes()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            route("/v1/notifications") { _, query -> 200 to query["api_key"]?.let(pushQueues::remove).orEmpty() }
            start()
            server = this
            port = address.port
            log("game server at http://${address.hostString}:${address.port}/")
        }
        val url = "http://${running.address.hostString}:${running.address.port}/"
        System.setProperty("sarnakh.server.url", url)
        return url
    }

    /** Stops the server, as when it can't be reached; start() brings it back at the same address. */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The seam for the market (billing) stand-in: a purchase token it issued as paid for a coin package. */
    fun registerPaidPurchase(purchaseToken: String, coinPackageName: String) {
        paidPurchases[purchaseToken] = coinPackageName
    }

    /** The seam for the push console: a notification for the apps that poll with [apiKey]. */
    fun queueNotification(apiKey: String, title: String, message: String) {
        pushQueues.getOrPut(apiKey) { Collections.synchronizedList(mutableListOf()) } +=
            mapOf("id" to notificationIds.incrementAndGet(), "title" to title, "message" to message)
    }

    private fun log(line: String) {
        log += line
        println("[game-server] $line")
    }

    private fun HttpServer.route(path: String, answer: (JsonObject, Map<String, String>) -> Pair<Int, Any>) {
        createContext(path) { exchange: HttpExchange ->
            val (status, reply) = try {
                val text = exchange.requestBody.reader().readText()
                val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                    .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                answer(if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject, query)
            } catch (e: Exception) {
                500 to mapOf("error" to e.toString())
            }
            log("${exchange.requestMethod} $path -> $status")
            val bytes = gson.toJson(reply).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

    private fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun sendCode(body: JsonObject): Pair<Int, Any> {
        val phone = body.text("phone_number")
        if (phone == null || !phone.matches(Regex("09\\d{9}"))) {
            return 400 to mapOf("error" to "Invalid phone number", "reason" to "Expected 11 digits starting with 09")
        }
        val code = "%04d".format(random.nextInt(10_000))
        codes[phone] = code
        log("SMS to $phone: your login code is $code")
        return 200 to mapOf("message" to "OTP sent")
    }

    private fun verifyCode(body: JsonObject): Pair<Int, Any> {
        val phone = body.text("phone_number")
        val code = phone?.let(codes::get)
            ?: return 404 to mapOf("error" to "User not found", "reason" to "No code was sent to this number")
        if (body.text("otp") != code) {
            return 401 to mapOf("error" to "Invalid OTP", "reason" to "The code does not match the one sent last")
        }
        codes.remove(phone)
        val token = ByteArray(24).also(random::nextBytes).hex()
        log("$phone logged in")
        return 200 to mapOf("token" to token)
    }

    private fun settings(market: String?): JsonObject {
        val data = JsonParser.parseString(File("stubs/server/settings.json").readText()).asJsonObject
        synchronized(ads) { ads.forEach { data["ads"].asJsonArray.add(gson.toJsonTree(it)) } }
        val added = JsonArray().apply { synchronized(updates) { updates.forEach { add(gson.toJsonTree(it)) } } }
        data.add("updates", added.apply { addAll(data["updates"].asJsonArray) })
        if (market != null) {
            for (key in listOf("updates", "coin_packages")) {
                val kept = JsonArray()
                data[key].asJsonArray.filter { it.asJsonObject.text("market") == market }.forEach(kept::add)
                data.add(key, kept)
            }
        }
        return data
    }

    private fun verifyPayment(body: JsonObject): Map<String, Any> {
        val token = body.text("purchase_token")
        val name = body.text("coin_package_name")
        val coins = settings(null)["coin_packages"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it.text("name") == name }?.get("coins")?.asInt
        val paid = token != null && name != null && coins != null && paidPurchases.remove(token, name)
        val status = if (paid) "success" else "failed"
        val paymentId = if (paid) paymentIds.incrementAndGet() else 0
        val credited = if (paid) coins!! else 0
        val timestamp = System.currentTimeMillis() / 1000
        val mac = Mac.getInstance("HmacSHA256").apply { init(signingKey) }
        val signature = mac.doFinal("$status:$paymentId:$credited:$timestamp".toByteArray()).hex()
        log("payment $name: $status")
        return mapOf("status" to status, "coins" to credited, "payment_id" to paymentId,
            "timestamp" to timestamp, "signature" to signature)
    }
}
