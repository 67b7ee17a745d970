package androidx.room.coroutines

import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.f_2
import androidx.sqlite.db.framework.g_2
import com.airbnb.lottie.compose.LottieAnimatable
import dbhelper.OpenHelperCallback
import driver.SqlDriver
import entry.BackStackEntryState
import entry.SavedStateViewModel
import ir.valsaria.sarnakh.security.EncryptionKeyProvider
import java.io.File
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import navigation.BackStackEntry
import navigation.NavRoute
import navigation.NavigationController
import navigation.NavigationHelper
import state.SavedStateObserver
import viewmodel.ViewModelProviders

/** Provider whose result is selected by [c], working on the argument [e]. */
internal class e(val c: Int, val e: Any?) :
  () -> Any? {
  /**
   * Each call repeats the work for its case; results are not cached between calls.
   */
  override operator fun invoke(): Any? {
    when (c) {
      0 ->
        return (e as SqlDriver).open(
          (":memory:") as String
        )
      1 -> {
        val configuration: g_2 = e as g_2
        val helper: SQLiteOpenHelper
        // Only a named database with g set is moved into the no-backup directory.
        if (configuration.e_2 != null && configuration.g) {
          // Place the database file in the no-backup directory.
          val backupDirectory: File = File(configuration.c.noBackupFilesDir, configuration.e_2)
          val backupPath: String = backupDirectory.absolutePath
          val errorHandler =
            androidx.compose.ui.input.pointer.o(
              10
            )
          val callback: OpenHelperCallback = configuration.f
          val useWriteAheadLogging: Boolean = configuration.h
          helper =
            f_2(
              configuration.c,
              backupPath,
              errorHandler,
              callback,
              useWriteAheadLogging
            )
        } else {
          val errorHandler =
            androidx.compose.ui.input.pointer.o(
              10
            )
          // A null name is passed through unchanged, which SQLiteOpenHelper treats as an in-memory
          // database.
          val name: String? = configuration.e_2
          val useWriteAheadLogging: Boolean = configuration.h
          helper =
            f_2(
              configuration.c,
              name,
              errorHandler,
              configuration.f,
              useWriteAheadLogging
            )
        }
        // Runs after construction, so configuration.j decides the final write-ahead logging
        // setting.
        helper.setWriteAheadLoggingEnabled(configuration.j)
        return helper
      }
      2 -> {
        val backStackEntry: BackStackEntry = e as BackStackEntry
        val backStackEntryStateHolder: BackStackEntryState = backStackEntry.stateHolder
        // Checked before the destroyed state: an entry never attached fails here with the more
        // specific message.
        if (!backStackEntryStateHolder.isAttached) {
          throw IllegalStateException(
            "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to " +
              "the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry " +
              "reaches the CREATED state)."
          )
        } else {
          if (backStackEntryStateHolder.lifecycle.state ==
            Lifecycle.State.DESTROYED
          ) {
            throw IllegalStateException(
              "You cannot access the NavBackStackEntry's SavedStateHandle after the " +
                "NavBackStackEntry is destroyed."
            )
          } else {
            val backStackEntryVmFactory: ViewModelProvider.Factory =
              backStackEntryStateHolder.defaultFactory.value as ViewModelProvider.Factory
            // Scoped to the entry's own owner, so the handle is shared by everyone using this
            // entry.
            val backStackEntryViewModel: SavedStateViewModel =
              ViewModelProviders.create(
                backStackEntryStateHolder.owner,
                backStackEntryVmFactory,
                4
              )
                .get(SavedStateViewModel::class) as
                SavedStateViewModel
            return backStackEntryViewModel.savedStateHandle
          }
        }
      }
      3 -> return NavRoute(e as String)
      4 -> {
        val owner: SavedStateRegistryOwner = e as SavedStateRegistryOwner
        owner.lifecycle.addObserver(
          SavedStateObserver(owner)
        )
        return Unit
      }
      // The animation value is read once per call, not observed.
      5 ->
        return ((e as LottieAnimatable).value as Number)
          .toFloat()
      6 -> {
        NavigationHelper.navigate(e as NavigationController, "SHOP_SCREEN")
        return Unit
      }
      7 -> return (e as EncryptionKeyProvider).deriveKey()
      8 -> return kotlin.jvm.internal.j_2.k(e as Array<*>)
      9 -> return e
      else -> return SerialDescriptorImpl.a((e as SerialDescriptorImpl))
    }
  }
}
