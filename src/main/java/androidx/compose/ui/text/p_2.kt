package androidx.compose.ui.text

import androidx.compose.ui.unit.LayoutDirection

// resolveDefaults(style, direction) under its minified name.
object p_2 {
    @JvmStatic
    fun k(style: L_2, direction: LayoutDirection): TextStyle = resolveDefaults(style.style, direction)
}
