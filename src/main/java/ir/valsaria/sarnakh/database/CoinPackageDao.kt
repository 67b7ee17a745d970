package ir.valsaria.sarnakh.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.coroutines.i_2
import ir.valsaria.sarnakh.model.CoinPackage

/**
 * deleteAll then insertAll replaces only the android package set.
 */
@Dao
interface CoinPackageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(packages: List<CoinPackage>)

    @Query("DELETE FROM coin_packages WHERE platform = 'android'")
    suspend fun deleteAll()

    /**
     * Inactive packages (active = 0) are stored but never returned by this query.
     */
    @Query("SELECT * FROM coin_packages WHERE platform = 'android' AND active = 1")
    fun getAll(): i_2
}
