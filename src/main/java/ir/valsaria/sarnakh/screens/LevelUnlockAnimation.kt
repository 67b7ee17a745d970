/*
 * Plays the unlock sound and keeps the animation visible for 2 seconds, then hides it. It then
 * records in encrypted preferences, per level number, that the animation was shown.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableState
import androidx.security.crypto.EncryptedSharedPreferences
import kotlinx.coroutines.delay

val levelUnlockAnimation: suspend (
    (Int) -> Unit,
    EncryptedSharedPreferences,
    Int,
    MutableState<Boolean>
) -> Unit = { playSound, sharedPrefs, levelNumber, showAnimation ->
    playSound(2131623941)
    delay(2000)
    showAnimation.value = false
    // Remember that the unlock animation was shown for this level
    sharedPrefs.edit().putBoolean("unlock_animation_$levelNumber", true).apply()
}
