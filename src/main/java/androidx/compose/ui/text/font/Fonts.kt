package androidx.compose.ui.text.font

import android.graphics.Typeface

// Font(resId, weight) of Compose, for Java, and the platform style of a weight and style (bold from
// W600 up, italic for style 1).
object Fonts {
    /**
     * Wraps the top-level Font function, which Java cannot call through a default-argument
     * overload.
     */
    @JvmStatic
    fun Font(resId: Int, weight: FontWeight): Font = androidx.compose.ui.text.font.Font(resId, weight)

    @JvmStatic
    fun androidTypefaceStyle(fontStyle: Int, weight: FontWeight): Int {
        // Weights from W600 (SemiBold) up count as bold; for example, W500 with fontStyle 1 gives
        // ITALIC, and W700 with 0 gives BOLD.
        val bold = weight >= FontWeight.W600
        val italic = fontStyle == 1
        return if (bold && italic) Typeface.BOLD_ITALIC else if (bold) Typeface.BOLD else if (italic) Typeface.ITALIC else Typeface.NORMAL
    }
}
