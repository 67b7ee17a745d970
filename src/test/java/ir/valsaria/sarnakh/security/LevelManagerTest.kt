/*
 * Exercises LevelManager's saved progress and the shipped level file under Robolectric. Writes go
 * through one instance and reads through reopened(), a fresh LevelManager over the same
 * sarnakh.db, so a passing read shows that the value reached the UserLevel table. Forged rows are
 * built with the same encrypt call and the key LevelStore derives from its seed, so only the
 * altered MAC sets them apart from a genuine row. The logout test seeds both the progress table
 * and the Room ledger "app-db", then checks that both are empty.
 */
package ir.valsaria.sarnakh.security

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.database.AppDatabase
import ir.valsaria.sarnakh.model.UserTransaction
import ir.valsaria.sarnakh.utility.logout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.levels.LevelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A fresh instance on the app's progress file, so reads come from the table, not a cache. */
    private fun reopened() = LevelManager(context, UserLevelDbHelper(context, "sarnakh.db", null, 1))

    /**
     * Counts every row straight from the file, bypassing LevelManager, so rows it would skip still
     * count; flag 0 is OPEN_READWRITE.
     */
    private fun progressRows() = SQLiteDatabase.openDatabase(context.getDatabasePath("sarnakh.db").path, null, 0)
        .use { db -> db.rawQuery("SELECT COUNT(*) FROM UserLevel", null).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun savingALevelRaisesTheCurrentLevelAndItsStarsComeBackForItsGroup() = runBlocking {
        // The activity is only built, not created, so levelManager is read as the activity holds
        // it before any lifecycle call.
        val levelManager = Robolectric.buildActivity(MainActivity::class.java).get().levelManager
        // With no saved row, the current level starts at 1.
        assertEquals(1, levelManager.getMaxUnlockedLevel())

        // Saving level 2 with 3 stars unlocks level 3; loadStars(1, 3) then gives keys 1 to 3,
        // with 0 for the two levels never saved.
        assertTrue(levelManager.verifyLevel(2, 3))
        assertEquals(3, levelManager.getMaxUnlockedLevel())
        assertEquals(mapOf(1 to 0, 2 to 3, 3 to 0), levelManager.loadStars(1, 3))
        // Read back from the table: the same level and the same keys.
        assertEquals(3, reopened().loadTargetLevel())
        // fetchProgress on another fresh instance must match loadStars, so both read the same
        // stored rows.
        assertEquals(mapOf(1 to 0, 2 to 3, 3 to 0), reopened().fetchProgress(1, 3))
    }

    @Test
    fun aProgressRowWhoseHmacFailsIsIgnored() = runBlocking {
        // A genuine row, level 1 with 2 stars, sets what the reads below must still return.
        reopened().saveLevel(1, 2)
        val key = LevelStore.deriveKey(context, LevelStore.keySeed(context))
        // Both values are encrypted as the app would encrypt them, so if the forged row were
        // accepted, 9 or 3 would appear in the reads below.
        val (data1, iv1, hmac1) = LevelManager.encrypt("9", key)
        val (data2, iv2, hmac2) = LevelManager.encrypt("3", key)
        // Adding 1 to the first MAC byte always changes it, since toByte wraps 127 to -128.
        hmac1[0] = (hmac1[0] + 1).toByte()
        // The forged row goes in under its own id "forged", beside the genuine row.
        UserLevelDbHelper(context, "sarnakh.db", null, 1).writableDatabase.use {
            it.insert("UserLevel", null, ContentValues().apply {
                put("id", "forged"); put("data1", data1); put("iv1", iv1); put("hmac1", hmac1)
                put("data2", data2); put("iv2", iv2); put("hmac2", hmac2)
            })
        }

        assertEquals(2, reopened().getCurrentLevel())
        // The group comes back with 8 entries; keeping only saved stars leaves level 1 alone, so
        // the forged row added none.
        assertEquals(mapOf(1 to 2), reopened().getLevelStarsForGroup(1, 8).filterValues { it > 0 })
    }

    @Test
    fun theTotalCountsTheShippedLevelsAndEachReadsUnderTheAppsKey() = runBlocking {
        // The shipped level file holds 16 levels.
        assertEquals(16, reopened().levelCount())

        val key = LevelStore.deriveKey(context, LevelStore.keySeed(context))
        // Opened read-only, so the check cannot change the shipped file.
        SQLiteDatabase.openDatabase(context.getDatabasePath("levels_secure.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT col_a, col_b FROM LxT3 ORDER BY id", null).use {
                while (it.moveToNext()) {
                    // Bytes 1 to 3 of any PNG file spell PNG, so col_a must decrypt under the
                    // app's key to an image.
                    assertEquals("PNG", LevelStore.decrypt(it.getBlob(0), key).copyOfRange(1, 4).decodeToString())
                    // col_b must decrypt to text that is not blank.
                    assertTrue(LevelStore.decrypt(it.getBlob(1), key).decodeToString().isNotBlank())
                }
            }
        }
    }

    @Test
    fun logoutClearsTheProgressAndTheLedger() = runBlocking<Unit> {
        // Seeds one progress row and one ledger row, so the checks below show that logout removed
        // something.
        reopened().saveLevel(4, 1)
        Room.databaseBuilder(context, AppDatabase::class.java, "app-db").build().apply {
            getTransactionDao().insert(UserTransaction("t", 1, "data", "nonce", "sig", "prev"))
            close()
        }

        logout(context)

        // Checked on the raw table: no row is left at all, not merely none that verifies.
        assertEquals(0, progressRows())
        // With the table empty, the current level falls back to 1.
        assertEquals(1, reopened().getCurrentLevel())
        Room.databaseBuilder(context, AppDatabase::class.java, "app-db").build().apply {
            // getAll is a flow, and its first emission must be an empty list.
            assertEquals(emptyList<UserTransaction>(), getTransactionDao().getAll().first())
            close()
        }
    }
}
