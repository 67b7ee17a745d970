/*
 * Keeps the coin ledger's rows sealed, signed and readable, and runs the view model's coin
 * operations off the main thread. Rows are sealed with a libsodium secret box and signed with
 * HMAC-SHA256, both keyed by one key that is derived lazily from encrypted preferences. Creating
 * an instance registers it with the view model, whose ledger then calls back into the seal, open
 * and HMAC methods. Each suspend wrapper moves a view model call onto Dispatchers.IO, and the
 * short alias methods below forward to those wrappers.
 */
package ir.valsaria.sarnakh.security

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.database.AdEntity
import com.goterl.lazysodium.LazySodiumAndroid
import com.goterl.lazysodium.interfaces.SecretBox
import com.goterl.lazysodium.utils.Key
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.model.Payment2Response
import ir.valsaria.sarnakh.model.UserTransaction
import ir.valsaria.sarnakh.viewModel.AppViewModel
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class TransactionManager(
    private val viewModel: AppViewModel,
    activity: MainActivity,
    lazySodium: LazySodiumAndroid
) {

    /**
     * Both fields hold the same lazySodium instance.
     */
    private val sodium: LazySodiumAndroid = lazySodium
    private val secretBox: LazySodiumAndroid = lazySodium

    /**
     * Lazy, so securePrefs, which is declared below, is already assigned when the key is first
     * derived.
     */
    private val encryptionKey: Key by lazy {EncryptionKeyProvider(securePrefs).deriveKey()}

    private val securePrefs =
        activity.let {
            // Preference names are encrypted with AES256-SIV, which is deterministic so lookups
            // still match, and values with AES256-GCM, under a Keystore master key.
            EncryptedSharedPreferences.create(
                it,
                "secure_prefs",
                MasterKey.Builder(it)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

    /** The view model's ledger seals, signs and opens its rows through this instance. */
    init {
        viewModel.transactionManager = this
    }

     /**
      * Running on Dispatchers.IO lets callers on the main thread await the view model's database
      * work.
      */
     suspend fun addTransaction(operation: String, amount: Int) = withContext(Dispatchers.IO) {
         viewModel.addTransaction(operation, amount)
     }

     suspend fun addCoinsForLevelCompletion(levelId: Int, coins: Int) = withContext(Dispatchers.IO) {
         viewModel.addCoinsForLevelCompletion(levelId, coins)
     }

     suspend fun addCoinsFromServer(response: Payment2Response, context: Context) = withContext(Dispatchers.IO) {
         viewModel.addCoinsFromServer(response)
     }

     /**
      * Reverses encryptTransaction: decodes the Base64 nonce and data, turns the data bytes back
      * into the ciphertext string, then opens it. Any decode or authentication failure returns
      * null.
      */
     fun decryptTransaction(tx: UserTransaction): String? {
        return try {
            val nonce = Base64.decode(tx.nonce, Base64.NO_WRAP)
            val ciphertextBytes = Base64.decode(tx.encryptedData, Base64.NO_WRAP)
            val ciphertext = String(ciphertextBytes, Charsets.UTF_8)
            secretBox.cryptoSecretBoxOpenEasy(ciphertext, nonce, encryptionKey)
        } catch (e: Exception) {
            e.message
            null
        }
    }

    suspend fun getCoinBalance(): Int = withContext(Dispatchers.IO) { viewModel.getCoinBalance() }


    suspend fun grantInitialCoins() = withContext(Dispatchers.IO) {
        viewModel.grantInitialCoins()
    }

    /**
     * Uses the raw secret-box key bytes as the HMAC key. The 32-byte MAC is Base64-encoded without
     * line breaks into 44 characters.
     */
    fun computeHmac(data: String): String {
        val hmac = Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(encryptionKey.asBytes, "HmacSHA256"))
        }
        return Base64.encodeToString(
            hmac.doFinal(data.toByteArray()),
            Base64.NO_WRAP
        )
    }

    suspend fun subCoinsForHint() = withContext(Dispatchers.IO) {
         viewModel.subCoinsForHint()
     }

    /** The secret box of a row's data as decryptTransaction opens it: (encryptedData, nonce), Base64. */
    fun encryptTransaction(data: String): Pair<String, String> {
        // A fresh random nonce for each call, so the same key never seals two rows under one
        // nonce.
        val nonce = sodium.nonce(SecretBox.NONCEBYTES)
        val ciphertext = sodium.cryptoSecretBoxEasy(data, nonce, encryptionKey)
        // The ciphertext string is stored as UTF-8 bytes, which decryptTransaction turns back into
        // the same string.
        return Base64.encodeToString(ciphertext.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) to
            Base64.encodeToString(nonce, Base64.NO_WRAP)
    }

    /**
     * The Boolean is whatever the view model's addCoinsFromServer returns.
     */
    suspend fun verifyAndCredit(response: Payment2Response, context: Context): Boolean =
        addCoinsFromServer(response, context)

    suspend fun initializeCoins() = grantInitialCoins()

    suspend fun subtractCoins() = subCoinsForHint()

    suspend fun saveScore(levelId: Int, coins: Int) = addCoinsForLevelCompletion(levelId, coins)

    /** The wallet: the ledger's balance. */
    suspend fun loadBalance(context: Context, prefs: SharedPreferences, onResult: (Boolean, Int?) -> Unit) =
        runCatching { getCoinBalance() }.let { onResult(it.isSuccess, it.getOrNull()) }

    /** The ads the splash screen stored from the server's settings. */
    suspend fun getAdsList(context: Context, prefs: SharedPreferences, onResult: (Boolean, List<AdEntity>?) -> Unit) =
        runCatching { viewModel.repository.adDao.getAll().first() }.let { onResult(it.isSuccess, it.getOrNull()) }

    /** A hint letter: [c] XOR the key's first byte, so the same call also hides a letter. */
    fun decrypt(c: Char, key: ByteArray): String = Char(c.code xor (key[0].toInt() and 0xFF)).toString()

    companion object {
        /** A fresh random 32-byte key. */
        fun generateKey(): ByteArray = ByteArray(32).also { SecureRandom().nextBytes(it) }
    }
 }
