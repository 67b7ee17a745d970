/*
 * Writes an offset-and-zoom triple into shared Compose state after a 50 ms pause. The values are
 * stored as given, and cancelling the caller during the pause drops the update.
 */
package ir.valsaria.sarnakh.viewModel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class BackgroundViewModel(private val transformState: MutableState<Triple<Float, Float, Float>>) {
    suspend fun moveTo(clampedOffsetX: Float, clampedOffsetY: Float, clampedZoom: Float) {
        coroutineScope {
            delay(50)
            transformState.value = Triple(clampedOffsetX, clampedOffsetY, clampedZoom)
        }
    }

}
