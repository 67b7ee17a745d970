package androidx.compose.ui.text.font

// FontWeight's constants under their minified names.
object s_2 {
    @JvmField
    val h = FontWeight.Light

    @JvmField
    val i = FontWeight.Normal

    @JvmField
    val j = FontWeight.Medium

    @JvmField
    val k = FontWeight.SemiBold

    @JvmField
    val l = FontWeight.Bold
}
