package androidx.compose.ui.graphics

// Compose's Color constants as their packed longs, for the Java bodies.
object PackedColors {
    /**
     * toLong keeps Color's packed bits, so Color(Gray.toULong()) gives back Color.Gray.
     */
    @JvmField
    val Gray: Long = Color.Gray.value.toLong()
}
