package androidx.compose.ui.text.font

import android.graphics.Typeface

// Font(resId, weight) of Compose under its minified name, and the platform style of a weight and
// style (`b`: bold from W600 up, italic for style 1).
object x_2 {
    @JvmStatic
    fun a(resId: Int, weight: FontWeight): Font = Font(resId, weight)

    @JvmStatic
    fun b(fontStyle: Int, weight: FontWeight): Int {
        val bold = weight >= FontWeight.W600
        val italic = fontStyle == 1
        return if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL
    }
}
