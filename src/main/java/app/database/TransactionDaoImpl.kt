package app.database

import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ir.valsaria.sarnakh.database.AppDatabase_Impl
import ir.valsaria.sarnakh.database.TransactionDao
import ir.valsaria.sarnakh.model.UserTransaction
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal class TransactionDaoImpl(
    private val __db: AppDatabase_Impl
) : TransactionDao {
    /**
     * The id is bound through nullif(?, 0), so an entity with id 0 gets a new row id from SQLite,
     * while any other id replaces the row with that key.
     */
    private val __insertAdapterOfUserTransaction: EntityInsertAdapter<UserTransaction> = object :
        EntityInsertAdapter<UserTransaction>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user_transactions` (`id`,`userId`,`status`) VALUES (nullif(?, 0),?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: UserTransaction) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.userId)
            statement.bindText(3, entity.status)
        }
    }

    /**
     * Runs as a write transaction on the database's suspending path, so callers must be in a
     * coroutine.
     */
    public override suspend fun insert(transaction: UserTransaction): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfUserTransaction.insert(_connection, transaction)
    }

    /**
     * One insert adapter call for the whole list inside a single write transaction; an empty list
     * writes nothing.
     */
    public override suspend fun insertAll(users: List<UserTransaction>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfUserTransaction.insert(_connection, users)
    }

    public override fun getAll(): Flow<List<UserTransaction>> {
        // The flow watches the user_transactions table, so every write to it reruns this query and
        // emits a fresh list.
        val _sql: String = "SELECT * FROM user_transactions"
        return createFlow(__db, false, arrayOf("user_transactions")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once per run, so the query result must
                // keep these column names or this throws.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _result: MutableList<UserTransaction> = mutableListOf()
                while (_stmt.step()) {
                    val _item: UserTransaction
                    val _tmpId: Int
                    // The stored long is narrowed to Int, so ids above Int range wrap around.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    _item = UserTransaction(_tmpId,_tmpUserId,_tmpStatus)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same query and mapping as getAll, written without temporaries.
     */
    public override fun observeAll(): Flow<List<UserTransaction>> {
        val _sql: String = "SELECT * FROM user_transactions"
        return createFlow(__db, false, arrayOf("user_transactions")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _result: MutableList<UserTransaction> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(
                        UserTransaction(
                            _stmt.getLong(_columnIndexOfId).toInt(),
                            _stmt.getText(_columnIndexOfUserId),
                            _stmt.getText(_columnIndexOfStatus)
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Suspending delete of every row; observers of the table get an empty list afterwards.
     */
    public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM user_transactions"
        _connection.prepare(_sql).use { _stmt ->
            _stmt.step()
        }
    }

    /**
     * Blocks the calling thread until the delete finishes, so it must not run on the main thread.
     */
    public override fun deleteAllBlocking() {
        performBlocking(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM user_transactions"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    }
}
