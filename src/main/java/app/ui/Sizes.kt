package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import ir.kaaveh.sdpcompose.sdp as scaled
import ir.kaaveh.sdpcompose.ssp as scaledText

// Other names of the sdp-compose sizes (ir.kaaveh.sdpcompose): screen-scaled dp and sp.

@Composable
fun scaledDp(size: Int): Dp = size.scaled

// The extension forms share the JVM shape of the plain ones, so they take other JVM names.
@JvmName("scaledDpExtension")
@Composable
fun Int.scaledDp(): Dp = scaled

/**
 * The size is a count of screen-scaled dp, so the same number gives different dp on different
 * screens.
 */
@Composable
fun scaledSp(size: Int): TextUnit = size.scaledText

/**
 * This name differs from scaledSp's only on the JVM, so Kotlin callers see both forms as scaledSp.
 */
@JvmName("scaledSpExtension")
@Composable
fun Int.scaledSp(): TextUnit = scaledText
