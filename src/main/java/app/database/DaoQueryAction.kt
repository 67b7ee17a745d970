/*
 * Holds the bodies the DAOs run on a Room connection and the offset lambdas for horizontal slide
 * transitions, all chosen by caseIndex in one when. Cases 0–8 expect a SQLiteConnection as input,
 * prepare one fixed statement, step it and close it in finally; selects turn rows into entities,
 * and deletes return Unit or null. Cases 9–12 ignore their input and build Compose slide
 * transitions of 500 ms whose offset lambdas are new instances of this class for cases 13–15, fed
 * the full width. Callers name cases by number, so renumbering a case means changing its callers
 * too.
 */
package app.database

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import ir.valsaria.sarnakh.model.UserTransaction


// One callback class for DAO queries and navigation callbacks, picked by caseIndex.
@Suppress("UNCHECKED_CAST")
class DaoQueryAction(
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Each index is a fixed query or callback; case 13 negates its Int input, 14 returns it
     * unchanged, 15 (the last, so any other index too) negates it again.
     */
    override fun invoke(input: Any?): Any? = when (caseIndex) {

        // Backs AdDaoImpl.getAll and maps every ads row to an AdEntity; an empty table gives an
        // empty list.
        0 -> {
            val _sql = "SELECT * FROM ads"

            val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare(_sql)

            try {
                // Column positions are looked up once by name before stepping; a missing column
                // throws here, before any row is read, and finally still closes the statement.
                val columnLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "id")
                val imageUrlLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "image_url")
                val typeLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "type")
                val linkLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "link")
                val statusLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "status")

                val _result = mutableListOf<AdEntity>()

                while (_stmt.step()) {
                    val _item: AdEntity
                    var tmpId: Int

                    // id is read as a 64-bit integer and truncated by toInt, so 4294967297 would
                    // become 1.
                    tmpId = _stmt.getLong(columnLink).toInt()

                    // Text columns are read as nullable first; the non-null assertions below then
                    // throw NullPointerException on a NULL, which ends the whole read with no
                    // partial list.
                    val tmpImageUrl: String? = if (_stmt.isNull(imageUrlLink)) null else _stmt.getText(imageUrlLink)
                    val tmpType: String? = if (_stmt.isNull(typeLink)) null else _stmt.getText(typeLink)
                    val tmpLink: String? = if (_stmt.isNull(linkLink)) null else _stmt.getText(linkLink)
                    val tmpStatus: String? = if (_stmt.isNull(statusLink)) null else _stmt.getText(statusLink)

                    _item = AdEntity(
                        tmpId,
                        tmpImageUrl!!,
                        tmpType!!,
                        tmpLink!!,
                        tmpStatus!!
                    )

                    _result.add(_item)
                }

                // The list is the value of this branch and so the result of invoke; finally runs
                // after it is chosen.
                _result
            } finally {
                _stmt.close()
            }
        }

        // Body of AdDaoImpl.deleteAll; one step runs the delete, which returns no rows.
        1 -> {
            val _sql = "DELETE FROM ads"

            val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare(_sql)

            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }

            Unit
        }

        // Body of AppUpdateDaoImpl.deleteAll, same shape as case 1.
        2 -> {
            val _sql = "DELETE FROM app_updates"

            val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare(_sql)

            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }

            Unit
        }

        // Body of CoinPackageDaoImpl.deleteAll.
        3 -> {
            val _sql = "DELETE FROM coin_packages"

            val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare(_sql)

            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }

            Unit
        }

        // Backs CoinPackageDaoImpl.getAll; rows map in the order the select yields them, as it has
        // no ORDER BY.
        4 -> {
            val _sql = "SELECT * FROM coin_packages"

            val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare(_sql)

            try {
                val columnLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "id")
                val statusLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "status")
                val marketLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "market")
                val priceLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "price")
                val coinsLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "coins")
                val nameLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "name")

                val _result = mutableListOf<CoinPackageEntity>()

                while (_stmt.step()) {

                    val _item: CoinPackageEntity
                    val tmpId: Int
                    val tmpStatus: String?
                    val tmpMarket: String?
                    val tmpPrice: Int
                    val tmpCoins: Int
                    val tmpName: String?

                    tmpId = _stmt.getLong(columnLink).toInt()
                    tmpStatus = if (_stmt.isNull(statusLink)) null else _stmt.getText(statusLink)
                    tmpMarket = if (_stmt.isNull(marketLink)) null else _stmt.getText(marketLink)
                    // price and coins are read as longs and truncated to Int like id.
                    tmpPrice = _stmt.getLong(priceLink).toInt()
                    tmpCoins = _stmt.getLong(coinsLink).toInt()
                    tmpName = if (_stmt.isNull(nameLink)) null else _stmt.getText(nameLink)

                    // As for ads, the non-null assertions throw if a text column holds NULL.
                    _item = CoinPackageEntity(
                        tmpId,
                        tmpStatus!!,
                        tmpMarket!!,
                        tmpPrice,
                        tmpCoins,
                        tmpName!!
                    )

                    _result.add(_item)
                }

                _result
            } finally {
                _stmt.close()
            }
        }

        // Returns all transactions oldest first by timestamp; rows sharing a timestamp come back
        // in an order the query does not fix.
        5 -> {
            val _sql = "SELECT * FROM user_transactions ORDER BY timestamp ASC"

            val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare(_sql)

            try {
                val columnLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "id")
                val timestampLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "timestamp")
                val encryptedDataLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "encryptedData")
                val nonceLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "nonce")
                val signatureLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "signature")
                val hashPrevLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "hashPrev")
                val _result = mutableListOf<UserTransaction>()

                while (_stmt.step()) {
                    val _item: UserTransaction

                    // Unlike the other tables, id here is text and is asserted non-null like the
                    // other strings.
                    val tmpId: String?
                    val tmpTimestamp: Long
                    val tmpEncryptedData: String?
                    val tmpNonce: String?
                    val tmpSignature: String?
                    val tmpHashPrev: String?

                    tmpId = if (_stmt.isNull(columnLink)) null else _stmt.getText(columnLink)

                    // timestamp stays a full Long, with no truncation.
                    tmpTimestamp = _stmt.getLong(timestampLink)
                    tmpEncryptedData =
                        if (_stmt.isNull(encryptedDataLink)) null else _stmt.getText(
                            encryptedDataLink
                        )
                    tmpNonce = if (_stmt.isNull(nonceLink)) null else _stmt.getText(nonceLink)
                    tmpSignature =
                        if (_stmt.isNull(signatureLink)) null else _stmt.getText(signatureLink)
                    tmpHashPrev =
                        if (_stmt.isNull(hashPrevLink)) null else _stmt.getText(hashPrevLink)

                    // A NULL in id, encryptedData, nonce, signature or hashPrev throws here and
                    // discards the rows read so far.
                    _item = UserTransaction(
                        tmpId!!,
                        tmpTimestamp,
                        tmpEncryptedData!!,
                        tmpNonce!!,
                        tmpSignature!!,
                        tmpHashPrev!!
                    )

                    _result.add(_item)
                }

                _result
            } finally {
                _stmt.close()
            }
        }

        // Returns only the newest transaction by timestamp, or null when the table is empty.
        6 -> {
            val _sql = "SELECT * FROM user_transactions ORDER BY timestamp DESC LIMIT 1"

            val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare(_sql)

            try {

                val columnLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "id")
                val timestampLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "timestamp")
                val encryptedDataLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "encryptedData")
                val nonceLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "nonce")
                val signatureLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "signature")
                val hashPrevLink = androidx.room.util.StatementUtil.getColumnIndexOrThrow(_stmt, "hashPrev")
                // Set by the single step below; LIMIT 1 means one step is enough.
                val _result: UserTransaction?

                if (_stmt.step()) {
                    val tmpId: String?
                    val tmpTimestamp: Long
                    val tmpEncryptedData: String?
                    val tmpNonce: String?
                    val tmpSignature: String?
                    val tmpHashPrev: String?

                    tmpId = if (_stmt.isNull(columnLink)) null else _stmt.getText(columnLink)
                    tmpTimestamp = _stmt.getLong(timestampLink)
                    tmpEncryptedData =
                        if (_stmt.isNull(encryptedDataLink)) null else _stmt.getText(
                            encryptedDataLink
                        )
                    tmpNonce =
                        if (_stmt.isNull(nonceLink)) null else _stmt.getText(nonceLink)
                    tmpSignature =
                        if (_stmt.isNull(signatureLink)) null else _stmt.getText(signatureLink)
                    tmpHashPrev =
                        if (_stmt.isNull(hashPrevLink)) null else _stmt.getText(hashPrevLink)

                    _result = UserTransaction(
                        tmpId!!,
                        tmpTimestamp,
                        tmpEncryptedData!!,
                        tmpNonce!!,
                        tmpSignature!!,
                        tmpHashPrev!!
                    )

                } else {
                    // An empty table makes step return false, so the result is null rather than an
                    // error.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Deletes every transaction and returns Unit.
        7 -> {
            val _sql = "DELETE FROM user_transactions"

            val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }

        // Runs the same delete as case 7 but gives null as its result instead of Unit.
        8 -> {
            val _sql = "DELETE FROM user_transactions"

            val _stmt: SQLiteStatement = (input as SQLiteConnection).prepare(_sql)
            try {
                _stmt.step()
                null
            } finally {
                _stmt.close()
            }
        }

        // Case 9 slides content in from the right: case 14 returns the full width unchanged, so
        // with a width of 1080 the content starts at x 1080 and moves to 0 over 500 ms.
        9 -> {
            // The cast to (Int) -> Int succeeds because this class is a Function1 at runtime; the
            // width arrives boxed and is cast back to Int inside invoke.
            slideInHorizontally(tween(500), DaoQueryAction(14) as (Int) -> Int)
        }

        // Case 10 slides content out to the left: case 15 negates the width, so 1080 becomes a
        // target of x -1080.
        10 -> {
            slideOutHorizontally(tween(500), DaoQueryAction(15) as (Int) -> Int)
        }

        // Case 11 slides in from the left, starting at minus the full width through case 13.
        11 -> {
            slideInHorizontally(tween(500), DaoQueryAction(13) as (Int) -> Int)
        }

        // Case 12 slides out to the right, ending at plus the full width through case 14.
        12 -> {
            slideOutHorizontally(tween(500), DaoQueryAction(14) as (Int) -> Int)
        }

        // Cases 13, 14 and the else branch receive the full width passed by slideInHorizontally or
        // slideOutHorizontally in cases 9–12; a non-Int input throws ClassCastException.
        13 -> {
            -(input as Int)
        }

        14 -> {
            val _state = input as Int
            _state
        }

        else -> {
            -(input as Int)
        }
    }
}
