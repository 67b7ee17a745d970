package ir.valsaria.sarnakh.viewModel

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.AdEntity
import app.database.AppUpdateEntity
import app.database.CoinPackageEntity
import ir.valsaria.sarnakh.model.Payment2Response
import ir.valsaria.sarnakh.model.UserTransaction
import ir.valsaria.sarnakh.repository.AppRepository
import ir.valsaria.sarnakh.security.TransactionManager
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Each call launches on Dispatchers.IO and returns at once. Calls are not awaited, so two writes
 * may finish in either order, and pending work is cancelled when the ViewModel is cleared.
 */
class AppViewModel(val repository: AppRepository) : ViewModel() {
    fun insertAppUpdates(appUpdates: ArrayList<AppUpdateEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertAppUpdates(appUpdates = appUpdates)
        }


    }

    fun insertAds(ads: ArrayList<AdEntity>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertAds(ads = ads)
        }


    }

    fun deleteAllAds() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllAds()
        }


    }

    fun insertTransaction(transaction: UserTransaction) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertTransaction(transaction = transaction)
        }


    }

    fun insertCoinPackages(coinPackages: List<CoinPackageEntity>) {

        viewModelScope.launch(Dispatchers.IO) {
            repository.insertCoinPackages(coinPackages = coinPackages)
        }
    }

    /** Set by the activity's TransactionManager, whose key seals, signs and opens the ledger rows. */
    lateinit var transactionManager: TransactionManager

    /** One append at a time, so each row chains to the row written before it. */
    private val ledger = Mutex()

    /**
     * Appends a ledger row: "operation:amount" in a secret box, hashPrev chaining it to the newest
     * row, and an HMAC over its fields. Runs on the caller's dispatcher (TransactionManager's IO).
     */
    suspend fun addTransaction(operation: String, amount: Int) = ledger.withLock { append(operation, amount) }

    private suspend fun append(operation: String, amount: Int) {
        val last = repository.transactionDao.getLatest()
        val (encryptedData, nonce) = transactionManager.encryptTransaction("$operation:$amount")
        val id = UUID.randomUUID().toString()
        // Strictly increasing, so the timestamp order is the order of the chain.
        val timestamp = maxOf(System.currentTimeMillis(), (last?.timestamp ?: 0) + 1)
        val hashPrev = last?.let(::rowHash) ?: ""
        val signature = transactionManager.computeHmac(signedText(id, timestamp, encryptedData, nonce, hashPrev))
        repository.insertTransaction(UserTransaction(id, timestamp, encryptedData, nonce, signature, hashPrev))
    }

    private fun signedText(id: String, timestamp: Long, encryptedData: String, nonce: String, hashPrev: String) =
        "$id|$timestamp|$encryptedData|$nonce|$hashPrev"

    /** The hash the next row keeps in hashPrev: SHA-256 of this row's signature, which covers its fields. */
    private fun rowHash(row: UserTransaction): String =
        Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(row.signature.toByteArray()), Base64.NO_WRAP)

    /**
     * The sum of the rows whose signature matches, whose hashPrev is the hash of the row before
     * and whose secret box opens; any other row counts nothing.
     */
    suspend fun getCoinBalance(): Int {
        var previous = ""
        var balance = 0
        for (row in repository.transactionDao.getAll().first()) {
            val signed = row.signature == transactionManager.computeHmac(
                signedText(row.id, row.timestamp, row.encryptedData, row.nonce, row.hashPrev)
            )
            if (signed && row.hashPrev == previous) {
                balance += transactionManager.decryptTransaction(row)?.substringAfterLast(':')?.toIntOrNull() ?: 0
            }
            previous = rowHash(row)
        }
        return balance
    }

    suspend fun addCoinsForLevelCompletion(levelId: Int, coins: Int) = addTransaction("level $levelId", coins)

    suspend fun addCoinsFromServer(response: Payment2Response): Boolean {
        addTransaction("payment ${response.paymentId}", response.coins)
        return true
    }

    /** The welcome gift, granted only into an empty ledger. */
    suspend fun grantInitialCoins(): Boolean = ledger.withLock {
        (repository.transactionDao.getLatest() == null).also { if (it) append("initial", INITIAL_COINS) }
    }

    /** A hint's price, paid only from a balance that covers it. */
    suspend fun subCoinsForHint(): Boolean = ledger.withLock {
        (getCoinBalance() >= HINT_COST).also { if (it) append("hint", -HINT_COST) }
    }

    companion object {
        const val INITIAL_COINS = 500
        const val HINT_COST = 100
    }
}
