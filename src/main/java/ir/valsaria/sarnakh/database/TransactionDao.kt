/*
 * Room access to user_transactions: timestamp-ascending Flows of all rows, a newest-row lookup,
 * inserts that replace on key conflict, and whole-table deletes, one of them blocking.
 */
package ir.valsaria.sarnakh.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ir.valsaria.sarnakh.model.UserTransaction
import kotlinx.coroutines.flow.Flow

@Dao
interface TransactionDao {
    @Query("SELECT * FROM user_transactions ORDER BY timestamp ASC")
    fun observeTransactions(): Flow<List<UserTransaction>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(transactions: List<UserTransaction>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tx: UserTransaction)

    @Query("DELETE FROM user_transactions")
    suspend fun deleteAll()

    /**
     * Returns null when the table is empty; when several rows share the top timestamp, the query
     * does not fix which one comes back.
     */
    @Query("SELECT * FROM user_transactions ORDER BY timestamp DESC LIMIT 1")
    suspend fun getLatest(): UserTransaction?

    @Query("SELECT * FROM user_transactions ORDER BY timestamp ASC")
    fun getAll(): Flow<List<UserTransaction>>

    @Query("DELETE FROM user_transactions")
    fun clear()
}
