/*
 * Stand-in for the sdp-compose library (ir.kaaveh.sdpcompose), which the registry does not serve:
 * `sdp` and `ssp` are sizes scaled by the screen's width, one unit being one dp (or sp) on a
 * screen 300 dp wide.
 */
package ir.kaaveh.sdpcompose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private const val BASE_WIDTH_DP = 300f

val Int.sdp: Dp
    @Composable get() = (this * LocalConfiguration.current.screenWidthDp / BASE_WIDTH_DP).dp

val Int.ssp: TextUnit
    @Composable get() = (this * LocalConfiguration.current.screenWidthDp / BASE_WIDTH_DP).sp
