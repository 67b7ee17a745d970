package ir.valsaria.sarnakh.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

// The sdp-compose sizes (ir.kaaveh.sdpcompose) under the names some screens use.

val Int.scaledDp: Dp
    /**
     * These are composable getters, so they can be read only inside composition.
     */
    @Composable get() = sdp

val Int.scaledSp: TextUnit
    @Composable get() = ssp
