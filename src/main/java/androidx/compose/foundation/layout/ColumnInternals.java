package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** The Column measure policy of Compose (internal to Kotlin) for the rebuilt Kotlin bodies. */
public final class ColumnInternals {
    /**
     * The composer and changed flags are passed on unchanged, so this must be called from inside a
     * composition, in the caller's group.
     */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
