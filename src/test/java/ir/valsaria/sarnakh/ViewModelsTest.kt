/*
 * Launches MainActivity and checks three things. Its injected view models are the same instances
 * ViewModelProvider hands out. AppViewModel's repository writes into the on-disk "app-db" database
 * that a separately built Room instance reads. TintViewModel publishes a configured tint once the
 * main looper has run.
 */
package ir.valsaria.sarnakh

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.database.AdEntity
import ir.valsaria.sarnakh.database.AppDatabase
import ir.valsaria.sarnakh.viewModel.AppViewModel
import ir.valsaria.sarnakh.viewModel.TintViewModel
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    @Test
    fun hiltBuildsBothViewModelsOnTheAppDatabase() {
        val ad = AdEntity(7, "https://example.org/ad.png", "banner", "https://example.org", "active")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                assertTrue(activity.injected)
                // The lookup the composition's viewModel() calls make
                val provider = ViewModelProvider(activity)
                // The provider returns the instance already held in the activity's ViewModelStore,
                // so sameness here shows the activity fields and the composition's lookups share
                // one object.
                val appViewModel = provider[AppViewModel::class.java]
                val tintViewModel = provider[TintViewModel::class.java]
                assertSame(activity.appViewModel, appViewModel)
                assertSame(activity.tintViewModel, tintViewModel)

                runBlocking { appViewModel.repository.insertAds(listOf(ad)) }
                // A second Room instance on the same file name. Reading the ad back through it
                // shows the repository wrote to the app's database file.
                val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "app-db").build()
                assertEquals(listOf(ad), runBlocking { db.getAdDao().getAll().first() })
                db.close()

                tintViewModel.configure(0.65f, 0.5f, 2.7f)
                // tint is read only after 60 ms of main-looper time, so any update configure posts
                // or delays has landed first.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
                assertEquals(Triple(0.65f, 0.5f, 2.7f), tintViewModel.tint.value)
            }
        }
    }
}
