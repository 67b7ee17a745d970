package androidx.compose.foundation.layout

import androidx.compose.ui.layout.MeasurePolicy

// Compose foundation-layout types and constants under the minified names that the rebuilt
// sources use.
typealias w0_2 = MeasurePolicy

/** PaddingValues, as the restart lambdas' field type. */
interface q0_2 : PaddingValues

object j_2 {
    @JvmField
    val e: Arrangement.HorizontalOrVertical = Arrangement.Center
}
