package ir.valsaria.sarnakh.security

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The player's progress (sarnakh.db): one UserLevel row per saved level, its level and stars each
 * encrypted with their own IV and HMAC (LevelManager.saveLevel).
 */
class UserLevelDbHelper(
    context: Context,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        // id is the primary key, so each level id has at most one row.
        db.execSQL(
            "CREATE TABLE UserLevel (id TEXT PRIMARY KEY, data1 BLOB, iv1 BLOB, hmac1 BLOB, " +
                "data2 BLOB, iv2 BLOB, hmac2 BLOB, timestamp INTEGER)"
        )
    }

    /**
     * Raising the version keeps the existing table and rows as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
