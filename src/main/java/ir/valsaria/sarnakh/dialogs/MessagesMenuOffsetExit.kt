/*
 * Plays the exit slide on a caller-owned offset, then fires the outcome callbacks, suspending
 * until all of it is done; nothing happens unless isExiting is already true.
 */
package ir.valsaria.sarnakh.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

object MessagesMenuOffsetExit {
    // Slides the menu out, then reports the result and closes it
    suspend fun CoroutineScope.messagesMenuOffsetExit(
        offsetX: Animatable<Float, AnimationVector1D>,
        isSuccess: Boolean,
        onSuccess: () -> Unit,
        onDismiss: () -> Unit,
        isExiting: MutableState<Boolean>
    ){
        // Without the flag set, nothing animates and neither callback runs.
        if (!isExiting.value) return

        offsetX.animateTo(
            targetValue = 1000f,
            animationSpec = tween(durationMillis = 250)
        )
        // onSuccess runs before onDismiss, and only after the 250 ms slide to 1000 completes.
        if (isSuccess) onSuccess()
        onDismiss()
    }
}
