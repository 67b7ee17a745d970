package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

// detectHorizontalDragGestures under its minified name: (scope, onHorizontalDrag), the start, end
// and cancel callbacks left out.
object F_2 {
    @JvmStatic
    suspend fun i(scope: PointerInputScope, onHorizontalDrag: (PointerInputChange, Float) -> Unit) =
        scope.detectHorizontalDragGestures(onHorizontalDrag = onHorizontalDrag)
}
