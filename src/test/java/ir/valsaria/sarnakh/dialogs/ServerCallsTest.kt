/*
 * Calls the login functions requestOtp, verifyOtp and resendOtp, and the settings endpoint,
 * directly against a GameServer started before each test. The code that was sent is read from the
 * server's log. The Compose state fields hold the dialogs' state and are shared by every call
 * within a test, so each assert reads what the last call left there. The token and phone number
 * are read back from appPreferences.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.runtime.mutableStateOf
import api.ApiClient
import ir.valsaria.sarnakh.utility.appPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.GameServer

/** The app's calls to its game server, against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    private val phone = "09120000001"
    private val context get() = RuntimeEnvironment.getApplication()
    private val isMessageSuccess = mutableStateOf(false)
    private val errorMessage = mutableStateOf<String?>(null)
    private val errorReason = mutableStateOf<String?>(null)
    private val showMessageMenu = mutableStateOf(false)

    @Before
    fun startServer() {
        GameServer.start()
    }

    /** The code as the SMS log shows it. */
    private fun smsCount() = GameServer.log.count { it.startsWith("SMS to $phone") }
    /**
     * The code is the last four characters of the newest SMS line for the number.
     */
    private fun sentCode() = GameServer.log.last { it.startsWith("SMS to $phone") }.takeLast(4)

    private suspend fun requestCode(): String? {
        var okay: String? = null
        // okay receives the number only if the request succeeds; otherwise requestCode returns
        // null.
        requestOtp(context, { okay = it }, mutableStateOf(phone), isMessageSuccess, mutableStateOf(""),
            errorReason, showMessageMenu)
        return okay
    }

    private suspend fun verify(code: String) =
        verifyOtp(phone, context, mutableStateOf(code), isMessageSuccess, errorMessage, errorReason, showMessageMenu)

    @Test
    fun loginRequestsACodeAndOnlyTheSentCodeStoresTheToken() = runBlocking {
        assertEquals(phone, requestCode())
        val code = sentCode()

        // A wrong code built from the sent one, always four digits and never equal to it: 0999
        // becomes 1000, and 9999 wraps to 0000.
        verify("%04d".format((code.toInt() + 1) % 10_000))
        assertFalse(isMessageSuccess.value)
        assertTrue(showMessageMenu.value)
        assertEquals("کد واردشده نامعتبر یا منقضی شده است", errorMessage.value)
        assertEquals("The code does not match the one sent last", errorReason.value)
        // A failed verification stores no token.
        assertEquals(null, appPreferences(context).getString("token", null))

        // The real code succeeds and clears the error message the wrong code left.
        verify(code)
        assertTrue(isMessageSuccess.value)
        assertEquals(null, errorMessage.value)
        assertTrue(appPreferences(context).getString("token", "")!!.matches(Regex("Bearer [0-9a-f]{48}")))
        assertEquals(phone, appPreferences(context).getString("mobile_number", null))
    }

    @Test
    fun resendSendsANewCodeAndRestartsTheWait() = runBlocking {
        requestCode()
        val sent = smsCount()
        val countdown = mutableStateOf(0)
        resendOtp(phone, countdown, isMessageSuccess, errorMessage, errorReason, showMessageMenu)
        // A resend restarts the countdown at 60, sends exactly one more SMS and shows no message
        // dialog.
        assertEquals(60, countdown.value)
        assertEquals(sent + 1, smsCount())
        assertFalse(showMessageMenu.value)
    }

    @Test
    fun settingsServeTheDataOfTheMarketAskedFor() = runBlocking {
        // body() is null on an error response, so the !! fails the test there.
        val settings = ApiClient.apiService().getSettings("myket", 1).body()!!
        assertTrue(settings.ads.isNotEmpty() && settings.levels.isNotEmpty() && settings.updates.isNotEmpty())
        // The five coin amounts in the order the server returns them.
        assertEquals(listOf(1000, 5000, 15000, 40000, 100000), settings.coinPackages.map { it.coins })
        // Every update entry is for the market named in the request.
        assertTrue(settings.updates.all { it.market == "myket" })
    }
}
