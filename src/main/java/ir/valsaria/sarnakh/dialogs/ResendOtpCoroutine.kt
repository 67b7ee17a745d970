package ir.valsaria.sarnakh.dialogs

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The verify dialog's resend coroutine (LaunchVerifyAction): asks for a new code through
 * resendOtp, which restarts the countdown on success.
 */
class ResendOtpCoroutine(
    private val phoneNumber: String,
    private val countdown: MutableState<Int>,
    private val isMessageSuccess: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val errorReason: MutableState<String?>,
    private val showMessageMenu: MutableState<Boolean>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * phoneNumber is a plain String fixed at construction, unlike the login dialog's state. The
     * scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        resendOtp(phoneNumber, countdown, isMessageSuccess, errorMessage, errorReason, showMessageMenu)
}
