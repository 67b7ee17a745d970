package com.google.crypto.tink.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** painterResource under its minified name; Java bodies call its compiled form h(id, composer, changed). */
object v_2 {
    @JvmStatic
    @Composable
    fun h(id: Int): Painter = painterResource(id)
}
