package i1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

// stringResource under its minified name, in the shape that the rebuilt Java bodies call.
object a_2 {
    private val string: @Composable (Int) -> String = { stringResource(it) }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun o(composer: Composer, id: Int): String = (string as (Int, Composer, Int) -> String)(id, composer, 0)
}
