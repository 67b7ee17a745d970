package androidx.compose.runtime;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

/**
 * The runtime's node-emitting internals (published for inlined ComposeNode bodies, but internal to
 * Kotlin) that the rebuilt Kotlin bodies call.
 */
public final class ComposeNodeInternals {
    /** ComposablesKt.invalidApplier */
    public static void invalidApplier() {
        // Reached when a node is emitted into a composer whose applier is not the expected type.
        ComposablesKt.invalidApplier();
    }

    /** Updater.set: stores the value in the node when it is new or changed. */
    public static <T, V> void updaterSet(Composer composer, V value, Function2<T, V, kotlin.Unit> block) {
        // While inserting, the value is always stored and applied; after that, an equal value
        // (Objects.equals, null included) skips both steps.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            // The value must be remembered before it is applied, so the next composition compares
            // against the value that was applied.
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
