/*
 * Stores player progress as encrypted rows in a UserLevel table, and reads level data from a
 * read-only levels_secure.db that is copied from assets. Each saved row holds two AES-CBC values,
 * the level number plus one and the star count, each with its own IV and an HMAC-SHA256 over its
 * ciphertext. On reads, values whose HMAC does not match decrypt to null and are not used. One
 * key, derived by LevelStore on first use and kept in currentKey, serves for both cipher and MAC.
 * Results are cached in levelStars and highestLevel: saveLevel updates them, and callers can reset
 * them through cache and lastLevels.
 */
package ir.valsaria.sarnakh.security

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import ir.valsaria.sarnakh.MainActivity
import ir.valsaria.sarnakh.viewModel.GameLevel
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.levels.LevelStore

class LevelManager(
    private val context: Context,
    private val dbHelper: SQLiteOpenHelper
) {

    /** The app's own instance (MainActivity.levelManager): the progress rows live in sarnakh.db. */
    constructor(activity: MainActivity) : this(activity, UserLevelDbHelper(activity,"sarnakh.db", null, 1))

    /**
     * Keys are the levelId given to saveLevel. The table stores levelId + 1, and reads subtract
     * one so they land on the same key.
     */
    private val levelStars = mutableMapOf<Int, Int>()  // Runtime cache: levelId → starCount
    /**
     * null means the table has not been read since creation or reset.
     */
    private var highestLevel: Int? = null

    /** The star cache, under the name the level loaders clear it by. */
    val cache: MutableMap<Int, Int> get() = levelStars
    /** The cached highest level, under the name the level loaders reset it by. */
    var lastLevels: Int? by ::highestLevel
    /** The level key, derived once and kept until a caller drops it by setting null. */
    var currentKey: ByteArray? = null

    /**
     * The derived key is cached even when its length is wrong. In that case each caller takes its
     * own fallback, without a retry.
     */
    private fun levelKey(): ByteArray = currentKey ?: LevelStore.deriveKey(context, LevelStore.keySeed(context)).also { currentKey = it }

    suspend fun getCurrentLevel(): Int {
        return withContext(Dispatchers.IO) {
            try {
                // The cached value is returned without reading the table; saveLevel keeps it
                // current, so a later read only happens after a new instance or lastLevels = null.
                if (highestLevel != null) return@withContext highestLevel!!
                val key = levelKey()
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
                        // A row that fails the HMAC check or is not numeric counts as 1, so it
                        // cannot raise the maximum.
                        val level = levelStr?.toIntOrNull() ?: 1
                        levels.add(level)
                    }
                }
                // This closes the helper's connection; the next readableDatabase or
                // writableDatabase call opens a new one.
                db.close()
                // For example, rows that decrypt to 4, 7 and 2 give 7. An empty table gives 1.
                highestLevel = levels.maxOrNull() ?: 1
                highestLevel!!
            } catch (_: Exception) {
                // On failure highestLevel stays null, so the next call reads the table again.
                1
            }
        }
    }

    suspend fun getLevelStarsForGroup(startLevel: Int, endLevel: Int): Map<Int, Int> = withContext(Dispatchers.IO) {
        // Return cached values if the whole range is already cached
        val cachedInRange = levelStars.filter { it.key in startLevel..endLevel }
        // The cache is used only if every index is present. For example, 1..3 needs three cached
        // entries. When endLevel is startLevel − 1 the expected count is 0, so an empty map
        // returns at once.
        if (cachedInRange.size == (endLevel - startLevel + 1)) {
            return@withContext cachedInRange
        }

        try {
            val aesKey = levelKey()
            // The zeros returned for an invalid key are not cached.
            if (!isValidKeySize(aesKey)) return@withContext (startLevel..endLevel).associateWith { 0 }

            val db = dbHelper.writableDatabase
            // We'll query all needed columns at once
            val cursor = db.rawQuery("SELECT id, data1, iv1, hmac1, data2, iv2, hmac2 FROM UserLevel", null)

            val result = mutableMapOf<Int, Int>()

            cursor.use {
                while (it.moveToNext()) {
                    // The per-row try skips one unreadable row and keeps the rest.
                    try {
                        val levelData = it.getBlob(it.getColumnIndexOrThrow("data1"))
                        val levelIv = it.getBlob(it.getColumnIndexOrThrow("iv1"))
                        val levelHmac = it.getBlob(it.getColumnIndexOrThrow("hmac1"))
                        val starsData = it.getBlob(it.getColumnIndexOrThrow("data2"))
                        val starsIv = it.getBlob(it.getColumnIndexOrThrow("iv2"))
                        val starsHmac = it.getBlob(it.getColumnIndexOrThrow("hmac2"))

                        val levelStr = decrypt(levelData, levelIv, levelHmac, aesKey)
                        val starsStr = decrypt(starsData, starsIv, starsHmac, aesKey)

                        val levelId = levelStr?.toIntOrNull()
                        val stars = starsStr?.toIntOrNull()

                        // For example, a stored "6" with "2" stars becomes result[5] = 2 if 5 lies
                        // in the range. When several rows carry the same level, the one read last
                        // wins.
                        if (levelId != null && stars != null && levelId - 1 in startLevel..endLevel) {
                            result[levelId - 1] = stars
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }

            db.close()

            // Fill missing levels with 0 stars
            for (levelId in startLevel..endLevel) {
                // These zeros are cached as well, so a later call returns 0 for the level until
                // saveLevel writes a new cache entry for it.
                result.putIfAbsent(levelId, 0)
            }

            // Cache the result
            levelStars.putAll(result)
            return@withContext result

        } catch (e: Exception) {
            // Failures fall through to an all-zero map for the range, which is not cached.
            e.message
        }
        (startLevel..endLevel).associateWith { 0 }
    }

    suspend fun getTotalLevels(): Int = withContext(Dispatchers.IO) {
        try {
            // The asset copy is made first so that the path below points to an existing file.
            LevelStore.copyFromAssets(context)
            val dbPath = context.getDatabasePath("levels_secure.db")
            val db = SQLiteDatabase.openDatabase(
                dbPath.absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY
            )
            try {
                val cursor = db.rawQuery("SELECT COUNT(*) FROM LxT3", null)
                // The count stays at 339 only if the query returns no first row. If the open or
                // the query throws, 380 is returned below.
                var count = 339  // fallback

                cursor.use {
                    if (it.moveToFirst()) {
                        count = it.getInt(0)
                    }
                }

                return@withContext count
            } finally {
                db.close()
            }
        } catch (e: Exception) {
            e.message
        }
        380  // safe fallback
    }

    fun saveLevel(levelId: Int, stars: Int): Boolean {
        return try {
            val key = levelKey()
            if (!isValidKeySize(key)) return false

            // For example, saveLevel(4, 3) encrypts "5" and "3".
            val (data1, iv1, hmac1) = encrypt((levelId + 1).toString(), key)
            val (data2, iv2, hmac2) = encrypt(stars.toString(), key)

            val db = dbHelper.writableDatabase
            // Each call uses a fresh random UUID as id, so REPLACE never matches an existing row
            // and every save adds a row.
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
            // For example, with highestLevel at 3, saveLevel(4, …) sets it to 5. Saving a lower
            // level afterwards keeps it at 5.
            highestLevel = maxOf(highestLevel ?: 1, levelId + 1)
            db.close()
            true
        } catch (_: Exception) {
            // If anything throws before the cache lines, the caches are left unchanged.
            false
        }
    }

    /** Level [level] of the store with its answer as the seed; the answer does not depend on the ledger. */
    suspend fun generateOculusLevel(transactionManager: TransactionManager, level: Int) = withContext(Dispatchers.IO) {
        LevelStore.copyFromAssets(context)
        SQLiteDatabase.openDatabase(context.getDatabasePath("levels_secure.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT col_b FROM LxT3 WHERE id = ?", arrayOf(level.toString())).use {
                // A missing id throws IllegalArgumentException. Unlike the readers above, this
                // function has no catch, so the exception reaches the caller.
                require(it.moveToFirst()) { "No level $level" }
                // The col_b blob is decrypted with the same level key, and its UTF-8 text becomes
                // the seed.
                GameLevel(seed = LevelStore.decrypt(it.getBlob(0), levelKey()).toString(Charsets.UTF_8))
            }
        }
    }

    suspend fun getMaxUnlockedLevel() = getCurrentLevel()
    suspend fun loadTargetLevel() = getCurrentLevel()
    suspend fun loadUnlockedLevel() = getTotalLevels()
    suspend fun levelCount() = getTotalLevels()
    /**
     * The range runs from 1 to whatever getTotalLevels reports, including its fallbacks.
     */
    suspend fun getAllLevelsStars() = getLevelStarsForGroup(1, getTotalLevels())
    suspend fun loadStars(first: Int, last: Int) = getLevelStarsForGroup(first, last)
    suspend fun fetchProgress(start: Int, end: Int) = getLevelStarsForGroup(start, end)
    /**
     * saveLevel blocks on the database, so this wrapper moves it onto the IO dispatcher.
     */
    suspend fun verifyLevel(levelId: Int, stars: Int) = withContext(Dispatchers.IO) { saveLevel(levelId, stars) }

    companion object {
        /**
         * These are the byte lengths of AES-128, AES-192 and AES-256 keys.
         */
        fun isValidKeySize(key: ByteArray) =
            (key.size == 16 || key.size == 24 || key.size == 32)

        // AES-CBC with a random IV; the HMAC is computed over the ciphertext
        fun encrypt(data: String, key: ByteArray): Triple<ByteArray, ByteArray, ByteArray> {
            return try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // A new 16-byte IV on each call means the same plaintext encrypts to a different
                // ciphertext every time.
                val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))

                val cipherText = cipher.doFinal(data.toByteArray())
                val mac = Mac.getInstance("HmacSHA256").apply {
                    init(SecretKeySpec(key, "HmacSHA256"))
                }.doFinal(cipherText)

                Triple(cipherText, iv, mac)
            } catch (e: Exception) {
                e.message
                // The exception is rethrown, so saveLevel's catch turns it into false.
                throw e
            }
        }

        // Returns null when the HMAC does not match or decryption fails
        fun decrypt(data: ByteArray, iv: ByteArray, hmac: ByteArray, key: ByteArray): String? {
            return try {
                val mac = Mac.getInstance("HmacSHA256").apply {
                    init(SecretKeySpec(key, "HmacSHA256"))
                }
                // The MAC is checked before decryption, so a changed ciphertext or a different key
                // returns null without running the cipher.
                if (!mac.doFinal(data).contentEquals(hmac)) return null

                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
                // Kotlin's String(ByteArray) and toByteArray both default to UTF-8, so text
                // round-trips through encrypt and decrypt.
                String(cipher.doFinal(data))
            } catch (e: Exception) {
                e.message
                null
            }
        }
    }
}
