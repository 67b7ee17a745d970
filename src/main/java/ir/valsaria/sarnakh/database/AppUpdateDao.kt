package ir.valsaria.sarnakh.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ir.valsaria.sarnakh.model.AppUpdate

@Dao
interface AppUpdateDao {
    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(updates: List<AppUpdate>)

    /**
     * Only android rows are removed; other platforms remain.
     */
    @Query("DELETE FROM app_updates WHERE platform = 'android'")
    suspend fun deleteAll()
}
