/*
 * Repeats the fly effect while the app is in the foreground. After a random wait it plays the fly
 * sound, holds isFlying true for animationDuration milliseconds, then waits again. FlyLoop wraps
 * the same loop as a suspend lambda. The loop checks isAppInForeground only between steps, so a
 * change during a delay takes effect once that delay ends.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.random.Random

internal suspend fun mainScreenFlyLoop(
    random: Random,
    playSound: (Int) -> Unit,
    animationDuration: Long,
    isAppInForeground: MutableState<Boolean>,
    isFlying: MutableState<Boolean>
) {
    if (!isAppInForeground.value) return
    // Each wait lasts 8000 to 9999 ms, because the upper bound of nextLong is exclusive.
    var nextFlyDelay = random.nextLong(8000, 10000)
    delay(nextFlyDelay)

    while (isAppInForeground.value) {

        if (isAppInForeground.value) {
            playSound(R.raw.fly_sound)
            isFlying.value = true
            delay(animationDuration)
            isFlying.value = false
        }
        if (!isAppInForeground.value) break
        nextFlyDelay = random.nextLong(8000, 10000)
        delay(nextFlyDelay)
    }
}

/**
 * The fly loop as the coroutine body that LifecycleAnimationObserver starts when the app comes to
 * the foreground.
 */
class FlyLoop(
    private val random: Random,
    private val playSound: (Int) -> Unit,
    private val animationDuration: Long,
    private val isAppInForeground: MutableState<Boolean>,
    private val isFlying: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        mainScreenFlyLoop(random, playSound, animationDuration, isAppInForeground, isFlying)
}
