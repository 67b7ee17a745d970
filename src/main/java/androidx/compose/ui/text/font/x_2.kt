package androidx.compose.ui.text.font

// Font(resId, weight) of Compose under its minified name.
object x_2 {
    @JvmStatic
    fun a(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
