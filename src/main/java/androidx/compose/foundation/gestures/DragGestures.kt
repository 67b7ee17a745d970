package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

// detectHorizontalDragGestures as Java calls it: (scope, onHorizontalDrag), the start, end and
// cancel callbacks left at their defaults.
object DragGestures {
    /**
     * Kotlin's default arguments are not visible from Java, so this overload fixes them and passes
     * only the drag callback; the drag ends and cancels without notice.
     */
    @JvmStatic
    suspend fun detectHorizontalDragGestures(scope: PointerInputScope, onHorizontalDrag: (PointerInputChange, Float) -> Unit) =
        scope.detectHorizontalDragGestures(onHorizontalDrag = onHorizontalDrag)
}
