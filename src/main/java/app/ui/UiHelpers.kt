package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * The size helpers of the compiled bodies: `sdp` is Int.sdp and `ssp` Int.ssp (the forms with a
 * composer are their compiled getters), `sp` is Int.sp and Double.sp; `AnimatedVisibility` shows
 * its content while visible (SmallMenuRestart restarts it).
 */
object UiHelpers {
    // Their values are inline classes, so each takes its plain name on the JVM for the Java bodies.
    @JvmStatic
    @JvmName("sdp")
    @Composable
    fun sdp(size: Int): Dp = size.sdp

    /**
     * This form is for callers that hold a composer. It keeps the JVM name sdp because its
     * parameter list differs from the composable form's.
     */
    @JvmStatic
    @JvmName("sdp")
    fun sdp(composer: Composer, size: Int): Dp = inComposition(composer) { size.sdp }

    /**
     * The text size scales with the screen, unlike sp below, which is fixed.
     */
    @JvmStatic
    @JvmName("ssp")
    @Composable
    fun ssp(size: Int): TextUnit = size.ssp

    // The compiled getter of `ssp(size)` has this same JVM shape, so the explicit form takes another JVM name.
    @JvmStatic
    @JvmName("sspWithComposer")
    fun ssp(size: Int, composer: Composer, changed: Int): TextUnit = inComposition(composer) { size.ssp }

    /**
     * Plain sp is not scaled with the screen. It needs no composition, so it can run outside a
     * composable.
     */
    @JvmStatic
    @JvmName("sp")
    fun sp(size: Int): TextUnit = size.sp

    /**
     * A fractional size stays fractional: 12.5 becomes 12.5.sp.
     */
    @JvmStatic
    @JvmName("sp")
    fun sp(size: Double): TextUnit = size.sp

    /**
     * The content is composed only while visible is true, and it animates in and out as that
     * changes.
     */
    @JvmStatic
    @Composable
    fun AnimatedVisibility(visible: Boolean, content: @Composable () -> Unit) =
        androidx.compose.animation.AnimatedVisibility(visible) { content() }

    /** Runs a composable getter with the composer that a compiled body holds. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> inComposition(composer: Composer, getter: @Composable () -> T): T =
        (getter as (Composer, Int) -> T)(composer, 0)
}
