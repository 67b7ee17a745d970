package Z0

import androidx.compose.material3.x3
import app.theme.FontDefaults

// The app's typography under its minified name (`b.l` is its bodySmall).
object d_2 {
    @JvmField
    val b: x3 = FontDefaults.typography
}
