package ir.valsaria.sarnakh.utility

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The app's shared flags, read and written by the screens (Java reads them as static fields). */
object AppFlags {
    /** The login helper menu on the home screen. */
    @JvmField val loginHelperVisible: MutableState<Boolean> = mutableStateOf(false)

    /** Raised at start, so the home screen schedules the daily reminder once a run; it clears it. */
    @JvmField val scheduleReminder: MutableState<Boolean> = mutableStateOf(true)

    @JvmField val resetFlag: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val state: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val primaryFlag: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val secondaryFlag: MutableState<Boolean> = mutableStateOf(false)

    // The purchase: the billing client's result and the shop's verification of it.
    @JvmField val processing: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val failed: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val succeeded: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val ready: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val payload: MutableState<String> = mutableStateOf("")
    @JvmField val productId: MutableState<String> = mutableStateOf("")
    @JvmField val orderId: MutableState<String> = mutableStateOf("")
    @JvmField val pendingPurchase: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val packageName: MutableState<String> = mutableStateOf("")
    @JvmField val userToken: MutableState<String> = mutableStateOf("")
    @JvmField val loading: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val dialogVisible: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val purchaseSuccess: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val paymentId: MutableState<String> = mutableStateOf("")
}
