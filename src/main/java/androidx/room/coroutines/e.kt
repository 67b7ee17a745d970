package androidx.room.coroutines

import com.airbnb.lottie.compose.LottieAnimatable
import driver.SqlDriver
import ir.valsaria.sarnakh.security.EncryptionKeyProvider
import navigation.NavigationController
import navigation.NavigationHelper

/** Provider whose result is selected by [c], working on the argument [e]. */
internal class e(val c: Int, val e: Any?) :
  () -> Any? {
  /**
   * Each call repeats the work for its case; results are not cached between calls.
   */
  override operator fun invoke(): Any? {
    when (c) {
      0 ->
        return (e as SqlDriver).open(
          (":memory:") as String
        )
      // The animation value is read once per call, not observed.
      5 ->
        return ((e as LottieAnimatable).value as Number)
          .toFloat()
      6 -> {
        NavigationHelper.navigate(e as NavigationController, "SHOP_SCREEN")
        return Unit
      }
      7 -> return (e as EncryptionKeyProvider).deriveKey()
      9 -> return e
      // The library's cases (an open helper, a back stack entry's saved state, a route holder, the
      // saved-state recreator, an array view, a descriptor's hash) are gone with their internals.
      else -> throw IllegalArgumentException("No case " + c)
    }
  }
}
