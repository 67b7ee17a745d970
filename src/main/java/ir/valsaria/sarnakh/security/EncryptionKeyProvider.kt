/*
 * Returns a 32-byte key from the preferences, creating and saving a random one the first time, so
 * later calls get the same key.
 */
package ir.valsaria.sarnakh.security

import android.content.SharedPreferences
import android.util.Base64
import com.goterl.lazysodium.utils.Key
import java.security.SecureRandom

/** The ledger's 32-byte key, kept in [preferences] (TransactionManager's encrypted "secure_prefs"). */
class EncryptionKeyProvider(val preferences: SharedPreferences) {
    fun deriveKey(): Key {
        val keyString: String? =
            preferences.getString(
                "encryption_key",
                null
            )
        val key: ByteArray
        // Only a missing entry makes a new key, and any saved Base64 text is decoded instead.
        if (keyString == null) {
            key = ByteArray(32)
            SecureRandom().nextBytes(key)
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putString("encryption_key", Base64.encodeToString(key, Base64.NO_WRAP))
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
        } else {
            key = Base64.decode(keyString, Base64.NO_WRAP)
        }
        return Key.fromBytes(key)
    }
}
