/*
 * Room database implementation that creates each of its four DAOs on first request and keeps it
 * for the life of this object. Each getter reads a volatile field without locking and takes a lock
 * on this object only while the field is still null, so concurrent first calls share one instance.
 * The same four table names drive clearing and invalidation tracking, and opening the database
 * goes through SchemaOpenDelegate.
 */
package ir.valsaria.sarnakh.database;

import app.database.AdDaoImpl;
import app.database.SchemaOpenDelegate;
import app.database.AppUpdateDaoImpl;
import app.database.CoinPackageDaoImpl;
import app.database.TransactionDaoImpl;

import androidx.room.RoomOpenDelegateMarker;
import androidx.room.InvalidationTracker;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Null until the first getAdDao call. The field is volatile so that a thread skipping the lock
     * sees a fully built DAO. The other three DAO fields follow the same rule.
     */
    public volatile AdDaoImpl _adDao;
    public volatile AppUpdateDaoImpl _appUpdateDao;
    public volatile CoinPackageDaoImpl _coinPackageDao;
    public volatile TransactionDaoImpl _transactionDao;

    @Override
    public AdDao getAdDao() {
        AdDaoImpl adDaoImpl = this._adDao;
        if (adDaoImpl != null) {
            return adDaoImpl;
        }
        synchronized (this) {
            // Checked again inside the lock because another thread may have created the DAO
            // between the unlocked read and acquiring the lock.
            if (this._adDao == null) {
                this._adDao = new AdDaoImpl(this);
            }
            adDaoImpl = this._adDao;
        }
        return adDaoImpl;
    }

    @Override
    public AppUpdateDao getAppUpdateDao() {
        AppUpdateDaoImpl appUpdateDaoImpl = this._appUpdateDao;
        if (appUpdateDaoImpl != null) {
            return appUpdateDaoImpl;
        }
        synchronized (this) {
            if (this._appUpdateDao == null) {
                this._appUpdateDao = new AppUpdateDaoImpl(this);
            }
            appUpdateDaoImpl = this._appUpdateDao;
        }
        return appUpdateDaoImpl;
    }

    @Override
    public void clearAllTables() {
        // Lists the same four tables as createInvalidationTracker, so a new table has to be added
        // to both.
        performClear(false, "ads", "app_updates", "coin_packages", "user_transactions");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked; only the four named
        // tables raise change notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ads", "app_updates", "coin_packages", "user_transactions");
    }

    @Override
    public RoomOpenDelegateMarker createOpenDelegate() {
        return new SchemaOpenDelegate(this);
    }

    /**
     * Hands SchemaOpenDelegate, which is not nested in this class, the protected tracker start.
     */
    public void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public CoinPackageDao getCoinPackageDao() {
        CoinPackageDaoImpl coinPackageDaoImpl = this._coinPackageDao;
        if (coinPackageDaoImpl != null) {
            return coinPackageDaoImpl;
        }
        synchronized (this) {
            if (this._coinPackageDao == null) {
                this._coinPackageDao = new CoinPackageDaoImpl(this);
            }
            coinPackageDaoImpl = this._coinPackageDao;
        }
        return coinPackageDaoImpl;
    }

    @Override
    public List getAutoMigrations(Map map) {
        // No automatic migrations are declared, whatever specs are passed in.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map getRequiredTypeConverters() {
        // Each DAO is mapped to an empty list, meaning none of them needs a type converter.
        HashMap map = new HashMap();
        List listEmptyList = Collections.EMPTY_LIST;
        map.put(TransactionDao.class, listEmptyList);
        map.put(AdDao.class, listEmptyList);
        map.put(AppUpdateDao.class, listEmptyList);
        map.put(CoinPackageDao.class, listEmptyList);
        return map;
    }

    @Override
    public TransactionDao getTransactionDao() {
        TransactionDaoImpl transactionDaoImpl = this._transactionDao;
        if (transactionDaoImpl != null) {
            return transactionDaoImpl;
        }
        synchronized (this) {
            if (this._transactionDao == null) {
                this._transactionDao = new TransactionDaoImpl(this);
            }
            transactionDaoImpl = this._transactionDao;
        }
        return transactionDaoImpl;
    }
}
