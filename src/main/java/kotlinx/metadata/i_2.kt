package kotlinx.metadata

import android.content.Context
import androidx.core.content.ContextCompat

/** The permission check under the name BootReceiver calls. */
object i_2 {
    @JvmStatic
    fun d(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
