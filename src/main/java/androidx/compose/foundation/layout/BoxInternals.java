package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The Box measure policy of Compose (internal to Kotlin) for the rebuilt Kotlin bodies. */
public final class BoxInternals {
    /**
     * Goes through the Kotlin file class, so Java can call the Kotlin-internal function from the
     * same package.
     */
    public static MeasurePolicy maybeCachedBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        // The same alignment and flag can give back a shared policy rather than a new one.
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
