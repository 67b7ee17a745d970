package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** detectTapGestures under its minified name: (scope, onLongPress, onPress, onTap), the double tap left out. */
public final class h0_2 {
    public static Object g(PointerInputScope scope, Function1 onLongPress, Function3 onPress, Function1 onTap, Continuation continuation, int mask) {
        return TapGestureDetectorKt.detectTapGestures(scope, null, onLongPress, onPress, onTap, continuation);
    }
}
