package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

// Compose's Image(painter, …) under its minified name, for the compiled bodies (CloseIconContent).
object i_2 {
    @JvmStatic
    @Composable
    fun d(
        painter: Painter, contentDescription: String?, modifier: Modifier = Modifier,
        alignment: Alignment = Alignment.Center, contentScale: ContentScale = ContentScale.Fit,
        alpha: Float = DefaultAlpha, colorFilter: ColorFilter? = null,
    ) = Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
}
