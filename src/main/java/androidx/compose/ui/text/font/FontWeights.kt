package androidx.compose.ui.text.font

// FontWeight's constants as static fields, for the Java bodies.
object FontWeights {
    @JvmField
    val Light = FontWeight.Light

    @JvmField
    val Normal = FontWeight.Normal

    @JvmField
    val Medium = FontWeight.Medium

    @JvmField
    val SemiBold = FontWeight.SemiBold

    @JvmField
    val Bold = FontWeight.Bold
}
