package ir.valsaria.sarnakh.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The verify submit's coroutine (DialogActionCallback, variant 1): checks the entered code through
 * verifyOtp, which stores the token and the number on success.
 */
class VerifyOtpCoroutine(
    private val phoneNumber: String,
    private val context: Context,
    private val code: MutableState<String>,
    private val isMessageSuccess: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val errorReason: MutableState<String?>,
    private val showMessageMenu: MutableState<Boolean>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read and completion is not kept, so the result depends only on
     * verifyOtp and the seven captured values.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        verifyOtp(phoneNumber, context, code, isMessageSuccess, errorMessage, errorReason, showMessageMenu)
}
