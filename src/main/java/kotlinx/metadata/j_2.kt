package kotlinx.metadata

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * The size helpers under their minified name: `f` is Int.sdp and `i` Int.ssp (the forms with a
 * composer are their compiled getters), `h` and `g` are Int.sp and Double.sp; `a` shows its content
 * while visible (SmallMenuRestart restarts it).
 */
object j_2 {
    @JvmStatic
    @JvmName("f")
    @Composable
    fun f(size: Int): Dp = size.sdp

    @JvmStatic
    @JvmName("f")
    fun f(composer: Composer, size: Int): Dp = inComposition(composer) { size.sdp }

    @JvmStatic
    @JvmName("i")
    @Composable
    fun i(size: Int): TextUnit = size.ssp

    // The compiled getter of `i(size)` has this same JVM shape, so the explicit form takes another JVM name.
    @JvmStatic
    @JvmName("iWithComposer")
    fun i(size: Int, composer: Composer, changed: Int): TextUnit = inComposition(composer) { size.ssp }

    @JvmStatic
    @JvmName("h")
    fun h(size: Int): TextUnit = size.sp

    @JvmStatic
    @JvmName("g")
    fun g(size: Double): TextUnit = size.sp

    @JvmStatic
    @Composable
    fun a(visible: Boolean, content: @Composable () -> Unit) = AnimatedVisibility(visible) { content() }

    /** Runs a composable getter with the composer that a compiled body holds. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> inComposition(composer: Composer, getter: @Composable () -> T): T =
        (getter as (Composer, Int) -> T)(composer, 0)
}
