package ir.valsaria.sarnakh.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.coroutines.i_2
import ir.valsaria.sarnakh.model.Ad

/**
 * Every query is scoped to platform 'android', so rows stored for other platforms are never read
 * or deleted here.
 */
@Dao
interface AdDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(ads: List<Ad>)

    @Query("SELECT * FROM banner_ads WHERE platform = 'android'")
    fun getAll(): i_2

    @Query("DELETE FROM banner_ads WHERE platform = 'android'")
    suspend fun deleteAll()
}
