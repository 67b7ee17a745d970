package androidx.compose.ui

// Compose UI types and constants under the minified names that the rebuilt sources use.

/** Modifier; `c` is the empty Modifier. */
interface m_2 : Modifier {
    companion object {
        @JvmField
        val c: Modifier = Modifier
    }
}

/** Alignment.Horizontal, as the restart lambdas' field type. */
interface f_2 : Alignment.Horizontal

object c_2 {
    @JvmField
    val a: Alignment = Alignment.TopStart

    @JvmField
    val k: Alignment.Horizontal = Alignment.CenterHorizontally
}
