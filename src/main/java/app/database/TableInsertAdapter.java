/*
 * Binds one entity object to a prepared INSERT OR REPLACE statement, with the table chosen by the
 * entityType given at construction. createQuery and bind switch on the same value, so each query's
 * column list must follow the 1-based indices that bind uses. A null String field is bound as SQL
 * NULL. Every column except app_updates.version_code is NOT NULL and has no default, so such a row
 * fails with a constraint error. The entity passed to bind must be of the class that matches
 * entityType, or the cast throws ClassCastException.
 */
package app.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import ir.valsaria.sarnakh.model.UserTransaction;

public final class TableInsertAdapter extends EntityInsertAdapter {
    // 0 = ads, 1 = app_updates, 2 = coin_packages, anything else = user_transactions
    public final int entityType;

    public TableInsertAdapter(int entityType) {
        this.entityType = entityType;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (entityType) {
            case 0:
                AdEntity entity2 = (AdEntity) entity;
                // Placeholder 1 is the primary key, so a second ad with the same id replaces the
                // stored one.
                statement.bindLong(1, entity2.id);
                String str = entity2.imageUrl;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, str);
                }
                String str2 = entity2.type;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, str2);
                }
                String str3 = entity2.link;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, str3);
                }
                String str4 = entity2.status;
                if (str4 == null) {
                    statement.bindNull(5);
                    // The return ends the case; without it, control would fall through into the
                    // app_updates branch.
                    return;
                } else {
                    statement.bindText(5, str4);
                    return;
                }
            case 1:
                AppUpdateEntity entity3 = (AppUpdateEntity) entity;
                statement.bindLong(1, entity3.id);
                String str5 = entity3.status;
                if (str5 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, str5);
                }
                String str6 = entity3.market;
                if (str6 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, str6);
                }
                String str7 = entity3.link;
                if (str7 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, str7);
                }
                // version_code is the one column where a null is stored as NULL without error.
                String str8 = entity3.version_code;
                if (str8 == null) {
                    statement.bindNull(5);
                    return;
                } else {
                    statement.bindText(5, str8);
                    return;
                }
            case 2:
                CoinPackageEntity entity4 = (CoinPackageEntity) entity;
                // id is written to the id column, so it is the primary key and a repeated id
                // replaces the earlier row.
                statement.bindLong(1, entity4.id);
                String str9 = entity4.status;
                if (str9 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, str9);
                }
                String str10 = entity4.market;
                if (str10 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, str10);
                }
                // Both values go in as longs at positions 4 and 5, between market and name,
                // matching the coin_packages column list.
                statement.bindLong(4, entity4.price);
                statement.bindLong(5, entity4.coins);
                String str11 = entity4.name;
                if (str11 == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindText(6, str11);
                    return;
                }
            default:
                // The default branch also takes any entityType other than 0, 1 or 2. A wrong code
                // with an entity of another class fails at this cast.
                UserTransaction entity5 = (UserTransaction) entity;
                // The TEXT primary key: a repeated id replaces the earlier row, and a null id
                // fails the NOT NULL constraint.
                String id = entity5.getId();
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, id);
                }
                // The timestamp is read through a getter and bound as a long with no null branch.
                statement.bindLong(2, entity5.getTimestamp());
                String encryptedData = entity5.getEncryptedData();
                if (encryptedData == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, encryptedData);
                }
                String nonce = entity5.getNonce();
                if (nonce == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, nonce);
                }
                String signature = entity5.getSignature();
                if (signature == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, signature);
                }
                String hashPrev = entity5.getHashPrev();
                if (hashPrev == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindText(6, hashPrev);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (entityType) {
            case 0:
                return "INSERT OR REPLACE INTO `ads` (`id`,`image_url`,`type`,`link`,`status`) VALUES (?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `app_updates` (`id`,`status`,`market`,`link`,`version_code`) VALUES (?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `coin_packages` (`id`,`status`,`market`,`price`,`coins`,`name`) VALUES (?,?,?,?,?,?)";
            default:
                // Six placeholders, filled by the default branch of bind in this column order.
                return "INSERT OR REPLACE INTO `user_transactions` (`id`,`timestamp`,`encryptedData`,`nonce`,`signature`,`hashPrev`) VALUES (?,?,?,?,?,?)";
        }
    }
}
