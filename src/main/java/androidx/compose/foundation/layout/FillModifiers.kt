package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

// The fill modifiers of Compose's Size.kt, made once, as the rebuilt bodies read them.
object FillModifiers {
    /**
     * Built once at class load and shared by every caller; Modifier values are immutable, so
     * sharing them is harmless.
     */
    @JvmField
    val fillMaxWidth: Modifier = Modifier.fillMaxWidth()

    @JvmField
    val fillMaxHeight: Modifier = Modifier.fillMaxHeight()

    @JvmField
    val fillMaxSize: Modifier = Modifier.fillMaxSize()

    /**
     * The mask is ignored; the modifier always fills the full width (fraction 1).
     */
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, mask: Int): Modifier = modifier.fillMaxWidth()
}
