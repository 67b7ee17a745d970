/*
 * Ties a saved-state helper to its owner's lifecycle. attach may be called only once, and only
 * while the owner is still INITIALIZED. It runs the restore callback first and then records
 * whether the owner is between ON_START and ON_STOP.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.room.coroutines.CaseProvider
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import androidx.savedstate.SavedStateRegistryOwner
import com.bumptech.glide.c_2

internal class SavedStateAttacher(
    private val owner: SavedStateRegistryOwner,

    private val restoreCallback: CaseProvider,

    ) {
    private val bundleCache = c_2(20)
    /**
     * LinkedHashMap keeps the providers in the order they were added.
     */
    private val providers: MutableMap<String, SavedStateProvider> = LinkedHashMap()

    private var restored = false

    private var restoredState: Bundle? = null
    private var attached = false


    private var allowRestore = true

    fun attach() {
        val currentState = owner.lifecycle.currentState
        check(currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        // This check runs after the state check, so on a second call the attached error shows only
        // if the owner is still INITIALIZED.
        check(!attached) { "SavedStateRegistry was already attached." }
        restoreCallback.invoke()

        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                allowRestore = true
            } else if (event == Lifecycle.Event.ON_STOP) {
                allowRestore = false
            }
        })
        attached = true
    }
}
