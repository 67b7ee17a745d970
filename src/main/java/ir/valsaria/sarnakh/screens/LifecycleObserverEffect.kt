/*
 * Adds an observer to the process-wide lifecycle when the effect starts and removes that same
 * observer when the effect is disposed. Its invoke has the shape of a DisposableEffect body, so an
 * instance can be passed in directly as the effect.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ProcessLifecycleOwner
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class LifecycleObserverEffect(
    private val scope: CoroutineScope,
    private val resumeState: MutableState<Boolean>,
    private val jobState: MutableState<Job?>,
    private val random: Random.Default,
    private val onRefresh: (Int) -> Unit,
    private val flyingState: MutableState<Boolean>
): (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // A fresh observer is made on each start and captured by onDispose, so disposal removes
        // exactly the observer that this run added.
        val lifecycleObserver =
            LifecycleAnimationObserver(scope, resumeState, jobState, random, onRefresh, flyingState)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        return effectScope.onDispose {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
