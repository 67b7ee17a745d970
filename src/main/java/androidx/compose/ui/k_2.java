package androidx.compose.ui;

import androidx.compose.runtime.Composer;

/** materializeModifier(composer, modifier) under its minified name. */
public final class k_2 {
    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
