/*
 * Room access to the ads table: insert, observe all rows as a Flow, delete all.
 */
package ir.valsaria.sarnakh.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.database.AdEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AdDao {
    /**
     * A row whose key already exists is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(ads: List<AdEntity>)

    @Query("SELECT * FROM ads")
    fun getAll(): Flow<List<AdEntity>>

    @Query("DELETE FROM ads")
    suspend fun deleteAll()
}
