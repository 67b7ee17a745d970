/*
 * Handles four kinds of click, chosen by kind. Each kind plays a sound and then casts target and
 * state to its own types, so a mismatch throws ClassCastException.
 */
package ir.valsaria.sarnakh.screens

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.valsaria.sarnakh.R
import ir.valsaria.sarnakh.model.LetterItem
import ir.valsaria.sarnakh.utility.appPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenClickHandler(
    val playSound: (Int) -> Unit,
    val target: Any,
    val state: Any,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Kind 0: target is a CoroutineScope and state is the current group, which
            // goToPreviousGroup updates in a new coroutine.
            0 -> {
                playSound(R.raw.click)
                val intState = state as MutableIntState
                val coroutineScope = target as CoroutineScope
                coroutineScope.launch { goToPreviousGroup(intState) }
                return
            }

            // Kind 1: state is a LetterItem, and its id is passed to the callback held in target.
            1 -> {
                playSound(R.raw.level_select_softer)
                val letterId = (state as LetterItem).id
                @Suppress("UNCHECKED_CAST")
                val onLetterClick = target as (Int?) -> Unit
                onLetterClick(letterId)
                return
            }

            // Kind 2: target is a Context and state is the dialog's visibility flag.
            2 -> {
                playSound(R.raw.click)
                val context = target as Context
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("myket://comment?id=ir.valsaria.sarnakh")
                }
                // If startActivity throws for the store URI, the web page for the same app opens
                // instead; an exception from that second call is not caught.
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://myket.ir/app/ir.valsaria.sarnakh")
                    })
                }
                appPreferences(context).edit().putString("point", "Okay").apply()
                (state as MutableState<Boolean>).value = false
                return
            }

            else -> {
                // Any other kind, negatives included: target is the dialog flag and state the
                // preferences, where first launch is marked finished.
                playSound(R.raw.click)
                val dialogState = target as MutableState<Boolean>
                dialogState.value = false
                val preferences = state as SharedPreferences
                preferences.edit().apply {
                    putBoolean("is_first_launch", false)
                    putBoolean("has_completed_first_launch", true)
                    apply()
                }
                return
            }
        }
    }
}
