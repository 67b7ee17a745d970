package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

// The fill modifiers of Compose's Size.kt under their minified names.
object A0_2 {
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    @JvmField
    val b: Modifier = Modifier.fillMaxHeight()

    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun l(modifier: Modifier, mask: Int): Modifier = modifier.fillMaxWidth()
}
