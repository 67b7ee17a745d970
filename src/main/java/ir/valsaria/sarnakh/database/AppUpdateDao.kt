/*
 * Room writes to app_updates: batch insert replacing rows on key conflict, and deletion of every
 * row, with no read query here.
 */
package ir.valsaria.sarnakh.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.database.AppUpdateEntity

@Dao
interface AppUpdateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(updates: List<AppUpdateEntity>)

    @Query("DELETE FROM app_updates")
    suspend fun deleteAll()
}
