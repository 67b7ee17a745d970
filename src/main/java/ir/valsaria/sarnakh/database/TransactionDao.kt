package ir.valsaria.sarnakh.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.coroutines.i_2
import ir.valsaria.sarnakh.model.UserTransaction

/**
 * Unlike the other DAOs, these queries have no platform filter and cover the whole table.
 */
@Dao
interface TransactionDao {
    @Query("SELECT * FROM transactions")
    fun observeTransactions(): i_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(transactions: List<UserTransaction>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tx: UserTransaction)

    @Query("DELETE FROM transactions")
    suspend fun deleteAll()

    @Query("SELECT * FROM transactions")
    fun getAll(): i_2

    /**
     * Same statement as deleteAll but not suspend, so it must not run on the main thread.
     */
    @Query("DELETE FROM transactions")
    fun clear()
}
