/*
 * Room access to coin_packages: batch insert replacing rows with a conflicting key, removal of
 * every row, and a live Flow of the whole table.
 */
package ir.valsaria.sarnakh.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.database.CoinPackageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CoinPackageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(packages: List<CoinPackageEntity>)

    @Query("DELETE FROM coin_packages")
    suspend fun deleteAll()

    @Query("SELECT * FROM coin_packages")
    fun getAll(): Flow<List<CoinPackageEntity>>
}
