package app.database

import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import ir.valsaria.sarnakh.database.AppDatabase_Impl
import ir.valsaria.sarnakh.database.TransactionDao
import ir.valsaria.sarnakh.model.UserTransaction
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal class TransactionDaoImpl(
    private val __db: AppDatabase_Impl
) : TransactionDao {
    /**
     * The user_transactions adapter that DaoWriteAction cases 3 and 4 bind and insert with; a row
     * with an existing id replaces the stored one.
     */
    @JvmField
    val adapter = TableInsertAdapter(3)

    /**
     * Runs as a write transaction on the database's suspending path, so callers must be in a
     * coroutine.
     */
    public override suspend fun insert(transaction: UserTransaction) {
        performSuspending(__db, false, true, DaoWriteAction(this, 3, transaction))
    }

    /**
     * One insert adapter call for the whole list inside a single write transaction; an empty list
     * writes nothing.
     */
    public override suspend fun insertAll(users: List<UserTransaction>) {
        performSuspending(__db, false, true, DaoWriteAction(this, 4, users))
    }

    /** The newest row, or null when the ledger is empty (a read on the suspending path). */
    public override suspend fun getLatest(): UserTransaction? =
        performSuspending(__db, true, false, DaoQueryAction(6)) as UserTransaction?

    public override fun getAll(): Flow<List<UserTransaction>> {
        // The flow watches the user_transactions table, so every write to it reruns this query and
        // emits a fresh list.
        return createFlow(__db, false, arrayOf("user_transactions"), DaoQueryAction(5)) as Flow<List<UserTransaction>>
    }

    /**
     * Same query and mapping as getAll.
     */
    public override fun observeTransactions(): Flow<List<UserTransaction>> = getAll()

    /**
     * Suspending delete of every row; observers of the table get an empty list afterwards.
     */
    public override suspend fun deleteAll() {
        performSuspending(__db, false, true, DaoQueryAction(7))
    }

    /**
     * Blocks the calling thread until the delete finishes, so it must not run on the main thread.
     */
    public override fun clear() {
        performBlocking(__db, false, true, DaoQueryAction(8))
    }
}
