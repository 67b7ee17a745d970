package ir.valsaria.sarnakh.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The login submit's coroutine (DialogActionCallback, variant 0): asks the server for a code
 * through requestOtp, which hands the number to onOkay only on success.
 */
class RequestOtpCoroutine(
    private val context: Context,
    private val onOkay: (String) -> Unit,
    private val phoneNumber: MutableState<String>,
    private val isMessageSuccess: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val errorReason: MutableState<String?>,
    private val showMessageMenu: MutableState<Boolean>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. The state objects themselves are passed, so any read of their
     * values happens when this runs, not at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        requestOtp(context, onOkay, phoneNumber, isMessageSuccess, errorMessage, errorReason, showMessageMenu)
}
