package ir.valsaria.sarnakh.security

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LevelManager(
    private val context: Context,
    private val dbHelper: SQLiteOpenHelper
) {

    private var currentLevel: Int? = null
    private val levelStars = mutableMapOf<Int, Int>()  // Runtime cache: levelId → starCount

    suspend fun getCurrentLevel(): Int = withContext(Dispatchers.IO) {
        // The first successful read is cached for the lifetime of this instance. Failure paths
        // return 1 without caching, so a later call tries again.
        if (currentLevel != null) return@withContext currentLevel!!

        try {
            val seedHex = loadSeed(context)
            val aesKey = deriveKey(context, seedHex)
            // A key that fails isValid gives level 1 without touching the database.
            if (!isValid(aesKey)) return@withContext 1

            val db = dbHelper.writableDatabase
            val cursor = db.rawQuery("SELECT data1, iv1, hmac1 FROM UserLevel", null)

            // The result is never below 1, even when the table is empty or every row is
            // unreadable.
            var maxLevel = 1  // start from 1

            cursor.use {
                while (it.moveToNext()) {
                    try {
                        val data1 = it.getBlob(it.getColumnIndexOrThrow("data1"))
                        val iv1 = it.getBlob(it.getColumnIndexOrThrow("iv1"))
                        val tag1 = it.getBlob(it.getColumnIndexOrThrow("hmac1"))

                        val levelStr = decrypt(data1, iv1, tag1, aesKey)
                        // Rows that fail to decrypt or do not hold an integer are skipped, so one
                        // bad row cannot lower the result below the other rows.
                        val level = levelStr?.toIntOrNull() ?: continue

                        if (level > maxLevel) maxLevel = level
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }

            db.close()
            currentLevel = maxLevel
            return@withContext maxLevel
        } catch (e: Exception) {
            e.message
        }
        1
    }

    suspend fun getLevelStarsForGroup(startLevel: Int, endLevel: Int): Map<Int, Int> = withContext(Dispatchers.IO) {
        // Return cached values if the whole range is already cached
        val cachedInRange = levelStars.filter { it.key in startLevel..endLevel }
        // Answers from cache only when every id in the inclusive range is cached; 3..5 needs 3
        // entries. Partial coverage rereads the whole table.
        if (cachedInRange.size == (endLevel - startLevel + 1)) {
            return@withContext cachedInRange
        }

        try {
            val seedHex = loadSeed(context)
            val aesKey = deriveKey(context, seedHex)
            // Every id in the range maps to 0 stars, with nothing cached.
            if (!isValid(aesKey)) return@withContext (startLevel..endLevel).associateWith { 0 }

            val db = dbHelper.writableDatabase
            // We'll query all needed columns at once
            val cursor = db.rawQuery("SELECT id, data1, iv1, hmac1, data2, iv2, hmac2 FROM UserLevel", null)

            val result = mutableMapOf<Int, Int>()

            cursor.use {
                while (it.moveToNext()) {
                    try {
                        // Only the first pair is the level id; data2/iv2/hmac2 hold the star
                        // count.
                        val data2 = it.getBlob(it.getColumnIndexOrThrow("data1"))
                        val iv2 = it.getBlob(it.getColumnIndexOrThrow("iv1"))
                        val tag2 = it.getBlob(it.getColumnIndexOrThrow("hmac1"))
                        val data3 = it.getBlob(it.getColumnIndexOrThrow("data2"))
                        val iv3 = it.getBlob(it.getColumnIndexOrThrow("iv2"))
                        val tag3 = it.getBlob(it.getColumnIndexOrThrow("hmac2"))

                        val levelStr = decrypt(data2, iv2, tag2, aesKey)
                        val starsStr = decrypt(data3, iv3, tag3, aesKey)

                        val levelId = levelStr?.toIntOrNull()
                        val stars = starsStr?.toIntOrNull()

                        // Stored ids are one higher than the keys returned here: a row decrypting
                        // to level 5 fills key 4.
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
                result.putIfAbsent(levelId, 0)
            }

            // Cache the result
            levelStars.putAll(result)
            return@withContext result

        } catch (e: Exception) {
            e.message
        }
        (startLevel..endLevel).associateWith { 0 }
    }

    suspend fun getTotalLevels(): Int = withContext(Dispatchers.IO) {
        try {
            // Opens a separate read-only database file, not the one behind dbHelper.
            val dbPath = context.getDatabasePath("levels_secure.db")
            val db = SQLiteDatabase.openDatabase(
                dbPath.absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY
            )

            val cursor = db.rawQuery("SELECT COUNT(*) FROM LxT3", null)
            // Used only when COUNT returns no row. Any exception returns 380 instead.
            var count = 339  // fallback

            cursor.use {
                if (it.moveToFirst()) {
                    count = it.getInt(0)
                }
            }

            db.close()
            return@withContext count
        } catch (e: Exception) {
            e.message
        }
        380  // safe fallback
    }
}
