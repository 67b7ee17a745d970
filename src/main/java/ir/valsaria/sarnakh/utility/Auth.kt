/*
 * Wipes local game data. It deletes every row of the transaction table in the Room database app-db
 * and every UserLevel row in sarnakh.db, then logs the outcome.
 */
package ir.valsaria.sarnakh.utility

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.room.Room
import ir.valsaria.sarnakh.database.AppDatabase
import ir.valsaria.sarnakh.security.UserLevelDbHelper
import java.util.LinkedHashMap

suspend fun logout(context: Context) : Int{
    try {
        // Clear Room DB
        val db = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "app-db"
        ).build()
        db.getTransactionDao().deleteAll()
        db.close()

        // Clear SQLite DB
        val sqliteDb = SQLiteDatabase.openDatabase(
            context.getDatabasePath("sarnakh.db").absolutePath,
            null,
            SQLiteDatabase.OPEN_READWRITE
        )
        // OPEN_READWRITE does not create the file, so a missing sarnakh.db throws into the catch
        // below.
        sqliteDb.execSQL("DELETE FROM UserLevel")
        sqliteDb.close()

        val levelStars = LinkedHashMap<Int, Int>()
        UserLevelDbHelper(context, "sarnakh.db", null, 1)
        levelStars.clear()
        // The returned Int is the logger's result, not a count of deleted rows.
        return Log.d("Logout", "Cleared local data and token")

    } catch (e: Exception) {
        // Rows that were already deleted before the failure stay deleted.
        return Log.e("Logout", "Error during logout: ${e.message}", e)
    }
}
