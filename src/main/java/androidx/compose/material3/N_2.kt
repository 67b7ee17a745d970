package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A ColorScheme under its minified name. */
class N_2(val scheme: ColorScheme)

/** lightColorScheme(primary, secondary, tertiary) under its minified name, colours as packed longs. */
object P_2 {
    @JvmStatic
    fun f(primary: Long, a: Long, secondary: Long, b: Long, tertiary: Long, c: Long, mask: Int) = N_2(
        lightColorScheme(
            primary = Color(primary.toULong()),
            secondary = Color(secondary.toULong()),
            tertiary = Color(tertiary.toULong()),
        )
    )
}

/** MaterialTheme(colorScheme, shapes, typography, content) under its minified name. */
object j1_2 {
    @JvmStatic
    @Composable
    fun a(colorScheme: N_2, shapes: Shapes? = null, typography: x3, content: @Composable () -> Unit) =
        MaterialTheme(colorScheme.scheme, shapes ?: MaterialTheme.shapes, typography.typography, content)
}
