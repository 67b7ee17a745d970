package render

import androidx.compose.ui.text.font.FontWeight

/** FontWeight.Normal under its minified name. */
internal val FontWeight.Companion.i: FontWeight get() = FontWeight.Normal
