package com.google.crypto.tink.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

// Compose's painterResource under the minified name the dialogs use (the package is only where the
// minifier put it; nothing of Tink).
object v_2 {
    @JvmStatic
    @Composable
    fun h(id: Int): Painter = painterResource(id)
}
