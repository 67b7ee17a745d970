package androidx.compose.runtime;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/** The Compose runtime functions that the rebuilt compiled bodies call under this minified name. */
public final class b_2 {
    /** updateChangedFlags */
    public static int x(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** invalidApplier */
    public static void k() {
        ComposablesKt.invalidApplier();
    }

    /** Updater.set: stores the value in the node when it is new or changed. */
    public static <T, V> void t(Composer composer, V value, Function2<T, V, kotlin.Unit> block) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** mutableStateOf */
    public static <T> MutableState<T> q(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** CompositionLocalProvider(value, content) */
    public static void a(ProvidedValue<?> value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }
}
