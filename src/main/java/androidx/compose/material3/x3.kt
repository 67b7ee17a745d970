package androidx.compose.material3

import androidx.compose.ui.text.L_2

/** Typography(bodyLarge, bodySmall) under its minified name; `l` is its bodySmall. */
class x3(bodyLarge: L_2, bodySmall: L_2, @Suppress("UNUSED_PARAMETER") mask: Int) {
    @JvmField
    val l: L_2 = bodySmall

    val typography = Typography(bodyLarge = bodyLarge.style, bodySmall = bodySmall.style)
}
