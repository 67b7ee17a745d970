package ir.valsaria.sarnakh.utility

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The app's shared flags, Compose states that the screens read and write (Java as static fields). */
object AppFlags {
    /** The login helper menu on the home screen. */
    @JvmField val loginHelperVisible: MutableState<Boolean> = mutableStateOf(false)

    /** Raised at start, so the home screen schedules the daily reminder once a run; it clears it. */
    @JvmField val scheduleReminder: MutableState<Boolean> = mutableStateOf(true)

    /**
     * These flags all start false. Writes recompose every composable that reads them.
     */
    @JvmField val resetFlag: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val state: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val primaryFlag: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val secondaryFlag: MutableState<Boolean> = mutableStateOf(false)

    // A purchase, as the billing listener (screens/PurchaseFinishedListener) records it
    @JvmField val processing: MutableState<Boolean> = mutableStateOf(false)
    /**
     * processing, failed and succeeded are separate states. Nothing here keeps only one of them
     * true.
     */
    @JvmField val failed: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val succeeded: MutableState<Boolean> = mutableStateOf(false)
    /** A paid purchase waiting for the game server's check; the shop's check (ShopScreen_7_1) clears it. */
    @JvmField val ready: MutableState<Boolean> = mutableStateOf(false)
    /** The item bought: the coin package's name. */
    @JvmField val productId: MutableState<String> = mutableStateOf("")
    /** The purchase token the market issued, which the game server checks. */
    @JvmField val orderId: MutableState<String> = mutableStateOf("")
    /**
     * payload starts empty, like productId and orderId.
     */
    @JvmField val payload: MutableState<String> = mutableStateOf("")

    // The game server's check of that purchase (ShopScreen_7_1_1)
    @JvmField val loading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * These all start cleared until the server check writes them.
     */
    @JvmField val purchaseSuccess: MutableState<Boolean> = mutableStateOf(false)
    @JvmField val paymentId: MutableState<String> = mutableStateOf("")
    @JvmField val dialogVisible: MutableState<Boolean> = mutableStateOf(false)
}
