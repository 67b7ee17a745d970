package ir.valsaria.sarnakh.components

import androidx.compose.runtime.Composer

/** The layouts that the preview holders call by this name. */
object LayoutComponents {
    /** The centred caption column (ColumnTextContent). */
    @JvmStatic
    fun columnTextContent(composer: Composer, changed: Int) = ColumnTextContent.invoke(composer, changed)
}
