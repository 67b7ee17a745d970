package ir.valsaria.sarnakh.security

import ir.valsaria.sarnakh.MainActivity
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.metadata.d_2

/**
 * Each save stores one row: data1 holds levelId + 1 and data2 the star count, each with its own IV
 * and HMAC under the same key.
 */
class LevelManager(private val activity: MainActivity) {

    private val dbHelper = UserLevelDbHelper(activity,"sarnakh.db", null, 1)
    private val levelStars = mutableMapOf<Int, Int>()
    private var highestLevel: Int? = null

    suspend fun getCurrentLevel(): Int {
        return withContext(Dispatchers.IO) {
            try {
                // The cached value is returned without reading the table; saveLevel keeps it
                // current, so a later read only happens after a new instance.
                if (highestLevel != null) return@withContext highestLevel!!
                val key = d_2.f(activity, d_2.r(activity))
                // Key sizes other than 16, 24 or 32 bytes give level 1.
                if (!isValidKeySize(key)) return@withContext 1

                val db = dbHelper.readableDatabase
                val levels = mutableListOf<Int>()
                db.query(
                    "UserLevel",
                    arrayOf("data1","iv1","hmac1"),
                    null, null, null, null, null
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        val data = cursor.getBlob(0)
                        val iv = cursor.getBlob(1)
                        val hmac = cursor.getBlob(2)
                        val levelStr = decrypt(data, iv, hmac, key)
                        // A row whose HMAC or number check fails counts as 1, so it can never
                        // raise the maximum.
                        val level = levelStr?.toIntOrNull() ?: 1
                        levels.add(level)
                    }
                }
                db.close()
                // An empty table gives 1, so the result is always at least 1.
                highestLevel = levels.maxOrNull() ?: 1
                highestLevel!!
            } catch (_: Exception) {
                1
            }
        }
    }

    suspend fun getTotalLevels(): Int {
        return withContext(Dispatchers.IO) {
            try {
                val key = d_2.f(activity, d_2.r(activity))
                // This returns the row count, but an invalid key or any exception gives 1, not 0.
                if (!isValidKeySize(key)) return@withContext 1

                val db = dbHelper.readableDatabase
                var count = 0
                db.query(
                    "UserLevel",
                    arrayOf("data1","iv1","hmac1"),
                    null, null, null, null, null
                ).use { cursor ->
                    count = cursor.count
                }
                db.close()
                count
            } catch (_: Exception) {
                1
            }
        }
    }

    suspend fun getLevelStarsForGroup(start: Int, end: Int): Map<Int, Int> {
        return withContext(Dispatchers.IO) {
            try {
                val key = d_2.f(activity, d_2.r(activity))
                if (!isValidKeySize(key)) return@withContext emptyMap()

                val result = mutableMapOf<Int, Int>()
                val db = dbHelper.readableDatabase
                db.query(
                    "UserLevel",
                    arrayOf("data1","iv1","hmac1","data2","iv2","hmac2"),
                    null, null, null, null, null
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        val data1 = cursor.getBlob(0)
                        val iv1 = cursor.getBlob(1)
                        val hmac1 = cursor.getBlob(2)
                        val levelStr = decrypt(data1, iv1, hmac1, key)
                        // Rows whose level cannot be read are skipped; a star value that cannot be
                        // read becomes 0.
                        val level = levelStr?.toIntOrNull() ?: continue

                        if (level in start..end) {
                            val data2 = cursor.getBlob(3)
                            val iv2 = cursor.getBlob(4)
                            val hmac2 = cursor.getBlob(5)
                            val starsStr = decrypt(data2, iv2, hmac2, key)
                            val stars = starsStr?.toIntOrNull() ?: 0
                            // If two rows hold the same level, the one later in cursor order wins.
                            result[level] = stars
                        }
                    }
                }
                db.close()
                result
            } catch (_: Exception) {
                emptyMap()
            }
        }
    }

    fun saveLevel(levelId: Int, stars: Int): Boolean {
        return try {
            val key = d_2.f(activity, d_2.r(activity))
            if (!isValidKeySize(key)) return false

            // levelId + 1 is stored, so saving levelId 4 writes "5" and getCurrentLevel then
            // reports at least 5.
            val (data1, iv1, hmac1) = encrypt((levelId + 1).toString(), key)
            val (data2, iv2, hmac2) = encrypt(stars.toString(), key)

            val db = dbHelper.writableDatabase
            // The id is a fresh random UUID on every call, so the id column never causes a
            // replace.
            db.execSQL(
                """
                INSERT OR REPLACE INTO UserLevel (id, data1, iv1, hmac1, data2, iv2, hmac2, timestamp)
                VALUES (?, ?, ?, ?, ?, ?, ?, ?)
                """,
                arrayOf(
                    UUID.randomUUID().toString(),
                    data1, iv1, hmac1,
                    data2, iv2, hmac2,
                    System.currentTimeMillis()
                )
            )
            levelStars[levelId] = stars
            // The cache floors at 1, matching getCurrentLevel's default.
            highestLevel = maxOf(highestLevel ?: 1, levelId + 1)
            db.close()
            true
        } catch (_: Exception) {
            false
        }
    }

    companion object {
        /**
         * AES accepts only 128-, 192- or 256-bit keys.
         */
        fun isValidKeySize(key: ByteArray) =
            (key.size == 16 || key.size == 24 || key.size == 32)

        // AES-CBC with a random IV; the HMAC is computed over the ciphertext
        fun encrypt(data: String, key: ByteArray): Triple<ByteArray, ByteArray, ByteArray> {
            return try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // 16 bytes matches the AES block size that CBC needs for its IV.
                val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))

                val cipherText = cipher.doFinal(data.toByteArray())
                val mac = Mac.getInstance("HmacSHA256").apply {
                    init(SecretKeySpec(key, "HmacSHA256"))
                }.doFinal(cipherText)

                Triple(cipherText, iv, mac)
            } catch (e: Exception) {
                e.message
                throw e
            }
        }

        // Returns null when the HMAC does not match or decryption fails
        fun decrypt(data: ByteArray, iv: ByteArray, hmac: ByteArray, key: ByteArray): String? {
            return try {
                val mac = Mac.getInstance("HmacSHA256").apply {
                    init(SecretKeySpec(key, "HmacSHA256"))
                }
                // The MAC is checked before decrypting, so altered ciphertext never reaches the
                // cipher.
                if (!mac.doFinal(data).contentEquals(hmac)) return null

                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
                // This uses the default charset, as toByteArray does in encrypt.
                String(cipher.doFinal(data))
            } catch (e: Exception) {
                e.message
                null
            }
        }
    }
}
