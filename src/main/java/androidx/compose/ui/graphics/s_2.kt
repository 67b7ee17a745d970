package androidx.compose.ui.graphics

// A Color constant of Compose under its minified name, as its packed long.
object s_2 {
    @JvmField
    val d: Long = Color.Gray.value.toLong()
}
