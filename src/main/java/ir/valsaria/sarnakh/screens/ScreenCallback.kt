/*
 * Turns each drag event into a page change by launching a new coroutine in scope that runs
 * dragPage with the drag amount, the value 15, and the shared group and level-count states.
 */
package ir.valsaria.sarnakh.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenCallback(
    val scope: CoroutineScope,
    val currentGroup: MutableIntState,
    val totalLevels: MutableIntState,
) : (PointerInputChange, Float) -> Unit {

    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        scope.launch { dragPage(dragAmount, 15, currentGroup, totalLevels) }
    }
}
