/*
 * Defines the version-1 layout of four tables (ads, app_updates, coin_packages, user_transactions)
 * for Room's open process. createAllTables builds the tables and stores the identity hash in
 * room_master_table, and dropAllTables removes the four tables. onValidateSchema rebuilds the
 * expected shape of each table and compares it with what the open connection reports. The hash
 * written at creation is the same string passed to the superclass, so a database created here
 * carries the value Room expects. The delegate keeps the database instance only so that onOpen can
 * hand each opened connection to it.
 */
package app.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import ir.valsaria.sarnakh.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class SchemaOpenDelegate extends RoomOpenDelegate {
    /**
     * Read only in onOpen; the delegate never creates or closes it.
     */
    public final AppDatabase_Impl database;

    public SchemaOpenDelegate(AppDatabase_Impl databaseImpl) {
        // Schema version 1 and two hash strings. The first must stay identical to the literal
        // inserted into room_master_table in createAllTables, because Room compares the stored
        // value with this one on open.
        super(1, "103ba250d62670efea722c999eee0867", "37cc03f3824d162995addfcc3b34936a");
        this.database = databaseImpl;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Column names, types, nullability and primary keys here must agree exactly with the
        // expectations built in onValidateSchema, or validation reports a mismatch on open.
        sql.SqlHelper.execSql(connection, "CREATE TABLE IF NOT EXISTS `ads` (`id` INTEGER NOT NULL, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `link` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // version_code is the only nullable column in the schema; onValidateSchema expects it with
        // notNull false.
        sql.SqlHelper.execSql(connection, "CREATE TABLE IF NOT EXISTS `app_updates` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `market` TEXT NOT NULL, `link` TEXT NOT NULL, `version_code` TEXT, PRIMARY KEY(`id`))");
        // price and coins are NOT NULL integers, and the insert adapter binds them with bindLong
        // and no null branch.
        sql.SqlHelper.execSql(connection, "CREATE TABLE IF NOT EXISTS `coin_packages` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `market` TEXT NOT NULL, `price` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The only table keyed by TEXT rather than INTEGER, so its id must be a non-null string.
        sql.SqlHelper.execSql(connection, "CREATE TABLE IF NOT EXISTS `user_transactions` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `encryptedData` TEXT NOT NULL, `nonce` TEXT NOT NULL, `signature` TEXT NOT NULL, `hashPrev` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table, holding the identity hash that is checked on later opens.
        sql.SqlHelper.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id with INSERT OR REPLACE keeps a single row, so running this again
        // overwrites the stored hash instead of adding a second row.
        sql.SqlHelper.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '103ba250d62670efea722c999eee0867')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Only the four entity tables are dropped; room_master_table is left as it is.
        sql.SqlHelper.execSql(connection, "DROP TABLE IF EXISTS `ads`");
        sql.SqlHelper.execSql(connection, "DROP TABLE IF EXISTS `app_updates`");
        sql.SqlHelper.execSql(connection, "DROP TABLE IF EXISTS `coin_packages`");
        sql.SqlHelper.execSql(connection, "DROP TABLE IF EXISTS `user_transactions`");
    }

    /**
     * No extra work after creation; all tables and the hash row come from createAllTables.
     */
    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // Runs on every open, after creation or migration, so the database's tracker is set up for
        // each connection.
        this.database.initInvalidationTracker(connection);
    }

    /**
     * Nothing runs after migrations; checking the result is left to onValidateSchema.
     */
    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // Runs before migrations, removing Room's FTS sync triggers so that migration steps do not
        // fire them.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * Checks the tables in a fixed order and returns on the first mismatch, with a message naming
     * the table, its entity class, and the expected and found TableInfo. A valid result with a
     * null message comes back only when all four tables match.
     */
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Keys are column names, so a repeated put would replace the earlier column. The capacity
        // of 5 equals the column count.
        HashMap hashMap = new HashMap(5);
        // Arguments are the name, the declared type, notNull true, primary-key position 1 (the
        // first and only key column) and no default value; the other columns pass position 0.
        hashMap.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("image_url", new androidx.room.util.TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        hashMap.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        hashMap.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", true, 0, null, 1));
        hashMap.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
        // The two empty sets are the expected foreign keys and indices: this table has neither.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo adsTable = new TableInfo("ads", hashMap, hashSet, hashSet2);
        // Reads the table as it exists on the connection; a missing table or any differing column
        // makes equals false.
        TableInfo adsFound = TableInfo.read(connection, "ads");
        if (!adsTable.equals(adsFound)) {
            // The message shows both descriptions, so a maintainer can see which column differs.
            return new RoomOpenDelegate.ValidationResult(false, "ads(ir.valsaria.sarnakh.database.AdEntity).\n Expected:\n" + adsTable + "\n Found:\n" + adsFound);
        }
        HashMap hashMap2 = new HashMap(5);
        hashMap2.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap2.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
        hashMap2.put("market", new androidx.room.util.TableInfo.Column("market", "TEXT", true, 0, null, 1));
        hashMap2.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", true, 0, null, 1));
        hashMap2.put("version_code", new androidx.room.util.TableInfo.Column("version_code", "TEXT", false, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo appUpdatesTable = new TableInfo("app_updates", hashMap2, hashSet3, hashSet4);
        TableInfo appUpdatesFound = TableInfo.read(connection, "app_updates");
        if (!appUpdatesTable.equals(appUpdatesFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "app_updates(ir.valsaria.sarnakh.database.AppUpdateEntity).\n Expected:\n" + appUpdatesTable + "\n Found:\n" + appUpdatesFound);
        }
        HashMap hashMap3 = new HashMap(6);
        hashMap3.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
        hashMap3.put("market", new androidx.room.util.TableInfo.Column("market", "TEXT", true, 0, null, 1));
        hashMap3.put("price", new androidx.room.util.TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        hashMap3.put("coins", new androidx.room.util.TableInfo.Column("coins", "INTEGER", true, 0, null, 1));
        hashMap3.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo coinPackagesTable = new TableInfo("coin_packages", hashMap3, hashSet5, hashSet6);
        TableInfo coinPackagesFound = TableInfo.read(connection, "coin_packages");
        if (!coinPackagesTable.equals(coinPackagesFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "coin_packages(ir.valsaria.sarnakh.database.CoinPackageEntity).\n Expected:\n" + coinPackagesTable + "\n Found:\n" + coinPackagesFound);
        }
        HashMap hashMap4 = new HashMap(6);
        // Unlike the other tables, the key column here is TEXT, matching the CREATE statement in
        // createAllTables.
        hashMap4.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap4.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        hashMap4.put("encryptedData", new androidx.room.util.TableInfo.Column("encryptedData", "TEXT", true, 0, null, 1));
        hashMap4.put("nonce", new androidx.room.util.TableInfo.Column("nonce", "TEXT", true, 0, null, 1));
        hashMap4.put("signature", new androidx.room.util.TableInfo.Column("signature", "TEXT", true, 0, null, 1));
        hashMap4.put("hashPrev", new androidx.room.util.TableInfo.Column("hashPrev", "TEXT", true, 0, null, 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableInfo userTransactionsTable = new TableInfo("user_transactions", hashMap4, hashSet7, hashSet8);
        TableInfo userTransactionsFound = TableInfo.read(connection, "user_transactions");
        if (!userTransactionsTable.equals(userTransactionsFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "user_transactions(ir.valsaria.sarnakh.model.UserTransaction).\n Expected:\n" + userTransactionsTable + "\n Found:\n" + userTransactionsFound);
        }
        // Reached only after all four tables have matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
