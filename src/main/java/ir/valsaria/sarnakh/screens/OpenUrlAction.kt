/*
 * Opens a link with a view intent. Mode 0 reads an AdEntity from the state and uses its link; any
 * other mode treats the state value as the URL string.
 */
package ir.valsaria.sarnakh.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.database.AdEntity

class OpenUrlAction(private val context: Context, private val urlState: MutableState<Any?>, val mode: Int): () -> Unit {
    override fun invoke() {
        when(mode){
            0-> {
                // The cast and !! throw if the state holds null or anything other than an
                // AdEntity, so an ad has to be stored in the state before mode 0 runs.
                val url = (urlState.value as AdEntity?)!!
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.link))
                context.startActivity(intent)
            }
            else -> {
                val url = urlState.value as String?
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }
        }

    }
}
