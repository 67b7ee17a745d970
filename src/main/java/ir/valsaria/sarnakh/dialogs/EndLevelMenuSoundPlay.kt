/*
 * Waits a random 500 to 799 ms, since until is exclusive, then passes soundStars to playSound.
 */
package ir.valsaria.sarnakh.dialogs

import kotlin.random.Random.Default
import kotlinx.coroutines.delay

suspend fun endLevelMenuSoundPlay(
    playSound: (Int) -> Unit,
    soundStars: Int
) {
    val randomNumber = Default.nextLong(from = 500, until = 800)
    delay(randomNumber)
    playSound(soundStars)
}
