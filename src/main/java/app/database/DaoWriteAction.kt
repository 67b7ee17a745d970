/*
 * Runs the insert side of the DAOs on a Room connection: target is the calling DAO, argument is
 * what it inserts, and caseIndex picks both the DAO class target is cast to and the element type.
 * Each case returns Unit.
 */
package app.database

import androidx.sqlite.SQLiteConnection

import ir.valsaria.sarnakh.model.UserTransaction


// One callback class for the DAO writes, picked by caseIndex.
@Suppress("UNCHECKED_CAST")
class DaoWriteAction(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val argument: Any?
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (caseIndex) {

        0 -> {
            val _connection = input as SQLiteConnection
            // The cast throws ClassCastException if caseIndex does not match the DAO that built
            // this action.
            val dao = target as AdDaoImpl

            dao.adapter.insert(_connection, argument as List<AdEntity>)

            Unit
        }

        1 -> {
            val _connection = input as SQLiteConnection
            val _instance = target as AppUpdateDaoImpl

            _instance.adapter.insert(_connection, argument as List<AppUpdateEntity>)

            Unit
        }

        2 -> {
            val _connection = input as SQLiteConnection
            val _instance = target as CoinPackageDaoImpl

            _instance.adapter.insert(_connection, argument as List<CoinPackageEntity>)

            Unit
        }

        3 -> {
            val _connection = input as SQLiteConnection
            val _instance = target as TransactionDaoImpl
            val adapter = _instance.adapter

            // A null transaction is skipped, leaving the table unchanged.
            val __entity = argument as UserTransaction?

            if (__entity != null) {
                // INSERT OR REPLACE replaces an existing row that conflicts on a key; use closes
                // the statement even if bind or step throws.
                _connection.prepare("INSERT OR REPLACE INTO `user_transactions` (`id`,`timestamp`,`encryptedData`,`nonce`,`signature`,`hashPrev`) VALUES (?,?,?,?,?,?)").use { statement ->
                    adapter.bind(statement, __entity)
                    statement.step()
                }
            }

            Unit
        }

        else -> {
            // Every index other than 0–3 lands here and inserts a list of transactions through the
            // adapter of TransactionDaoImpl.
            val _connection = input as SQLiteConnection
            val _instance = target as TransactionDaoImpl

            _instance.adapter.insert(_connection, argument as List<UserTransaction>)

            Unit
        }
    }
}
