package app.levels

import android.content.Context
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The level key and the level store (levels_secure.db, table LxT3: id, col_a the picture, col_b the
 * answer), which ships in the app's assets. Each value there is a 12-byte nonce followed by its
 * AES-GCM ciphertext under the key that deriveKey derives; LevelManager keys the player's progress with the
 * same key. The store ships with the app, so the key is the same on every install.
 */
object LevelStore {
    /**
     * The same name is the asset name, the database file name, and part of the HMAC input in
     * deriveKey.
     */
    private const val STORE = "levels_secure.db"

    /** The seed of the level key, in hex: a digest of the app's package name. */
    fun keySeed(context: Context): String =
        MessageDigest.getInstance("SHA-256").digest(context.packageName.toByteArray())
            .joinToString("") { "%02x".format(it) }

    /** The 256-bit AES key: HMAC-SHA256 of the store's name under the seed and the package name. */
    fun deriveKey(context: Context, seed: String): ByteArray {
        // Example: the hex seed is 64 characters, which parse back in pairs into 32 bytes ("ff"
        // becomes -1), the same digest bytes keySeed encoded.
        val mac = Mac.getInstance("HmacSHA256")
        // The seed must have an even length and be hex only, or toInt(16) throws
        // NumberFormatException.
        mac.init(SecretKeySpec(seed.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), "HmacSHA256"))
        // The result is 32 bytes, a 256-bit AES key.
        return mac.doFinal("${context.packageName}/$STORE".toByteArray())
    }

    /** Copies the shipped level store from the assets to the databases folder, once. */
    fun copyFromAssets(context: Context) {
        val target = context.getDatabasePath(STORE)
        // An existing file is never replaced, so a newer store in the assets is not copied over
        // one that is already present.
        if (target.exists()) return
        target.parentFile?.mkdirs()
        // The copy is written to a .tmp file first, so the store's name only appears once the copy
        // is whole.
        val temp = java.io.File(target.path + ".tmp")
        context.assets.open(STORE).use { input -> temp.outputStream().use { input.copyTo(it) } }
        temp.renameTo(target)
    }

    /** One value of the level store, decrypted: throws when it was not made under this key. */
    fun decrypt(bytes: ByteArray, key: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The first 12 bytes are the nonce and the GCM tag is 128 bits; input shorter than 12
        // bytes throws here.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, bytes, 0, 12))
        // A value needs at least 28 bytes (12 nonce plus 16 tag); a tag mismatch throws rather
        // than returning bad bytes.
        return cipher.doFinal(bytes, 12, bytes.size - 12)
    }
}
