package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** rememberComposableLambda of the Compose runtime under its minified name. */
public final class b_2 {
    public static Function2 d(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
