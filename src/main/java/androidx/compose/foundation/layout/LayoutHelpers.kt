package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Modifier.padding(start, top, end, bottom) in the shape the rebuilt bodies call: Java passes the
// Dp values as floats, and the mask's defaults are all zero.
object LayoutHelpers {
    /**
     * Each float is taken as a dp value, for example 8f becomes 8.dp; the mask is ignored, so
     * every side is always used as given.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /**
     * Unwraps top to its float and reuses the all-float overload, so both overloads pad alike.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Dp, end: Float, bottom: Float, mask: Int): Modifier =
        padding(modifier, start, top.value, end, bottom, mask)

    /** Modifier.padding(all) (MainActivityContent's root box). */
    @JvmStatic
    fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

    /** The square of a level cell (LevelItem, and LevelItemContent's blank cell). */
    @JvmStatic
    fun square(): Modifier = Modifier.aspectRatio(1f)

    /** Spacer(modifier) */
    @JvmStatic
    @Composable
    fun Spacer(modifier: Modifier) = androidx.compose.foundation.layout.Spacer(modifier)
}
