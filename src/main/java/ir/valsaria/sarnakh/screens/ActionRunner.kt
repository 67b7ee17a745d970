package ir.valsaria.sarnakh.screens

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.B0_2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import ads.AdLoader
import ir.valsaria.sarnakh.viewModel.MainViewModel

/**
 * One callable serving two actions picked by kind. The untyped fields are cast inside invoke, so
 * callers must pass the types the chosen branch expects.
 */
class ActionRunner(
    context: Any?,
    payload: Any?,
    onProgress: Any?,
    adLoader: Any?,
    onFailure: Any?,
    kind: Int
) : () -> Unit {
    private val kind: Int = kind
    private val context: Any? = context
    private val payload: Any? = payload
    private val onProgress: Any? = onProgress
    private val adLoader: Any? = adLoader
    private val onFailure: Any? = onFailure

    override fun invoke() {
        val k = this.kind
        val payload = this.payload
        val context = this.context
        val adLoader = this.adLoader
        val progress = this.onProgress
        val failure = this.onFailure
        when (k) {
            // Kinds 0 and 1 share this branch. Every other kind takes the daily-claim branch.
            0, 1 -> {
                val unitId = payload as String
                val loader = adLoader as AdLoader?
                val activity = context as Context
                // Progress is reported before the availability check, so it fires whether or not
                // the ad is shown.
                val available = kotlinx.metadata.g_2.e(activity)
                (progress as (Int) -> Unit).invoke(2131623943)
                if (available) {
                    val hostActivity = activity as? Activity
                    try {
                        // The unit id is passed as both id arguments. A null loader throws here,
                        // and the catch below only prints it.
                        loader!!.show(hostActivity, unitId, unitId)
                    } catch (e: Exception) {
                        println(e)
                    }
                } else {
                    (failure as () -> Unit).invoke()
                }
            }
            else -> {
                val claimedDaily = payload as MutableState<Boolean>
                // The claimed flag guards the whole branch, so repeated calls after the first
                // claim do nothing.
                if (!claimedDaily.value) {
                    claimedDaily.value = true
                    (progress as MutableState<Boolean>).value = false
                    val vm = context as MainViewModel
                    (vm.restartState as B0_2<Boolean>).value = true
                    vm.refresh()
                    vm.counterFlow.i(null, 0)
                    (adLoader as MutableState<Boolean>).value = true
                    (failure as MutableFloatState).floatValue = 1F
                }
            }
        }
    }
}
