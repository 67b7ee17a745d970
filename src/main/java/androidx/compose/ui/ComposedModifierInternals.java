package androidx.compose.ui;

import androidx.compose.runtime.Composer;

/** materializeModifier(composer, modifier), internal to Kotlin, for the rebuilt Kotlin bodies. */
public final class ComposedModifierInternals {
    /**
     * Must run with the composer of the node being emitted, since composed modifiers are resolved
     * against it.
     */
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
