package androidx.compose.ui.graphics

// Color(long) of Compose under its minified name; Java holds the colour as its packed long.
object z_2 {
    @JvmStatic
    fun e(color: Long): Long = Color(color).value.toLong()
}
