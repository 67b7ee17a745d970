package androidx.room.coroutines

import com.airbnb.lottie.compose.LottieAnimatable
import androidx.sqlite.SQLiteDriver
import ir.valsaria.sarnakh.security.EncryptionKeyProvider
import androidx.navigation.NavController

/** Provider whose result is selected by [kind], working on the argument [argument]. */
internal class CaseProvider(val kind: Int, val argument: Any?) :
  () -> Any? {
  /**
   * Each call repeats the work for its case; results are not cached between calls.
   */
  override operator fun invoke(): Any? {
    // Each kind reads its argument under a different type, so a wrong pairing of kind and argument
    // throws ClassCastException.
    when (kind) {
      // ":memory:" opens a new, empty in-memory SQLite database on every call, never a file on
      // disk.
      0 ->
        return (argument as SQLiteDriver).open(
          (":memory:") as String
        )
      // The animation value is read once per call, not observed.
      5 ->
        return ((argument as LottieAnimatable).value as Number)
          .toFloat()
      // Navigation runs on every call; the result is always Unit.
      6 -> {
        (argument as NavController).navigate("SHOP_SCREEN")
        return Unit
      }
      // The key is derived again on every call, with no caching.
      7 -> return (argument as EncryptionKeyProvider).deriveKey()
      // The argument is handed back as it is.
      9 -> return argument
      // The library's cases (an open helper, a back stack entry's saved state, a route holder, the
      // saved-state recreator, an array view, a descriptor's hash) are gone with their internals.
      else -> throw IllegalArgumentException("No case " + kind)
    }
  }
}
