package ir.valsaria.sarnakh.security

import android.content.Context
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.goterl.lazysodium.LazySodiumAndroid
import com.goterl.lazysodium.utils.Key
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.model.Payment2Response
import ir.valsaria.sarnakh.model.UserTransaction
import ir.valsaria.sarnakh.viewModel.AppViewModel
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Most methods move a view model call onto the IO dispatcher and return its result.
 */
class TransactionManager(
    private val viewModel: AppViewModel,
    activity: MainActivity,
    lazySodium: LazySodiumAndroid
) {

    private val sodium: LazySodiumAndroid = lazySodium
    /**
     * sodium and secretBox are the same instance.
     */
    private val secretBox: LazySodiumAndroid = lazySodium

    /**
     * The key is derived on first use, not when the object is built.
     */
    private val encryptionKey: Key by lazy {viewModel.deriveKey(activity)}

    /**
     * SIV for pref keys is deterministic, so the same name finds the same entry; values use GCM.
     */
    private val securePrefs =
        activity.let {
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

     suspend fun addTransaction(operation: String, amount: Int) = withContext(Dispatchers.IO) {
         viewModel.addTransaction(operation, amount)
     }

     suspend fun addCoinsForLevelCompletion(levelId: Int, stars: Int) = withContext(Dispatchers.IO) {
         viewModel.addCoinsForLevelCompletion(levelId, stars)
     }

     suspend fun addCoinsFromServer(response: Payment2Response, context: Context) = withContext(Dispatchers.IO) {
         viewModel.addCoinsFromServer(response)
     }

     fun decryptTransaction(tx: UserTransaction): String? {
        return try {
            // Both fields are Base64 without line breaks; a decode failure returns null.
            val nonce = Base64.decode(tx.nonce, Base64.NO_WRAP)
            val ciphertext256 = Base64.decode(tx.encryptedData, Base64.NO_WRAP)
            val ciphertextN = String(ciphertext256, kotlin.text.c_2.b)
            // Any failure while opening the box returns null instead of throwing.
            secretBox.cryptoSecretBoxOpenEasy(ciphertextN, nonce, encryptionKey)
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
     * This uses the same key bytes as the secret box; a 32-byte SHA-256 MAC becomes 44 Base64
     * characters.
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
 }
