/*
 * Implements the Room database over four tables at schema version 1. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates or drops the tables and passes lifecycle events to the
 * registered callbacks. The configuration's open-helper factory then opens the file with that
 * delegate. The invalidation tracker watches the same four tables, so observing queries rerun
 * after writes. Each DAO accessor builds its implementation on the first call and returns that
 * same instance afterwards. clearAllTables empties all four tables in one transaction and then
 * compacts the file.
 */
package com.albebex.wireless.boostone.database;

import account.AccountDao;
import account.AccountDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import order.OrderDao;
import order.OrderDao_Impl;

import shipments.ShipmentDao;
import shipments.ShipmentDao_Impl;

import subscriptions.SubscriptionDao;
import subscriptions.SubscriptionDao_Impl;

public final class SessionDatabase_Impl extends SessionDatabase {
    /**
     * Stored in Room's master table at creation and passed below as both the identity hash and the
     * legacy hash. On open, Room compares the stored value with it and refuses a file whose value
     * differs, so it must change whenever the CREATE statements do.
     */
    private static final String IDENTITY_HASH = "6a1f3c0e9b2d4e8f7a5c3b1d0e9f8a7b";

    /**
     * Null until the matching accessor first runs; volatile lets the accessors' unlocked read see
     * an instance that another thread has fully built.
     */
    private volatile AccountDao accountDao;
    private volatile SubscriptionDao subscriptionDao;
    private volatile ShipmentDao shipmentDao;
    private volatile OrderDao orderDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The argument is the schema version, 1, which Room compares with the file's version to
        // choose between creating, migrating and opening.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Only phoneNumber may be null; id is the primary key, so a second row with the
                // same id conflicts instead of being stored twice.
                db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `emailAddress` TEXT NOT NULL, `phoneNumber` TEXT, `subscriberType` TEXT NOT NULL, `userType` TEXT NOT NULL, `billingAgreement` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`subscriptionId` TEXT NOT NULL, `lineNumber` INTEGER NOT NULL, `status` TEXT NOT NULL, `orderId` TEXT NOT NULL, `error` TEXT, `boltOnName` TEXT, `device` TEXT NOT NULL, `zipCode` TEXT, `name` TEXT NOT NULL, `iccId` TEXT, `iccIdProofOfValidation` TEXT, `imei` TEXT, `imeiProofOfValidation` TEXT, `claimCheckType` TEXT, `msisdn` TEXT, `planPrice` TEXT, `pendingDisconnect` INTEGER NOT NULL, `disconnectDate` TEXT, `isESim` INTEGER NOT NULL, `pendingDevice` TEXT, `planActivationDate` TEXT, `simNetwork` TEXT, `state` TEXT NOT NULL, `planBusinessId` TEXT, `pendingActivationPlanName` TEXT, `pendingActivationEffectiveDate` TEXT, `isPreOrder` INTEGER NOT NULL, `isBackOrder` INTEGER NOT NULL, PRIMARY KEY(`subscriptionId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `shipments` (`id` TEXT NOT NULL, `orderId` TEXT, `groupId` TEXT, `deviceName` TEXT, `deviceColor` TEXT, `deviceMemorySize` TEXT, `rawStatus` TEXT NOT NULL, `rawItemAvailability` TEXT, `rawType` TEXT NOT NULL, `estimatedShippingDate` TEXT, `trackingId` TEXT, `trackingUrl` TEXT, `cancellationTimestamp` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `order_history` (`id` TEXT NOT NULL, `date` TEXT, `price` REAL, `status` TEXT, PRIMARY KEY(`id`))");
                // Creates Room's master table and stores IDENTITY_HASH in it, the value the
                // identity check reads on later opens.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this when it recreates the file destructively: the tables are dropped
                // first, then each callback is told, and the null check covers a configuration
                // without callbacks.
                db.execSQL("DROP TABLE IF EXISTS `accounts`");
                db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
                db.execSQL("DROP TABLE IF EXISTS `shipments`");
                db.execSQL("DROP TABLE IF EXISTS `order_history`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker initialised before any callback
                // runs, so a callback that queries or observes tables finds both ready.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The open helper gets the configuration's context and name with openHelper as its
        // callback, so every create, upgrade and open passes through the delegate above; a null
        // name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so only writes to these four named tables
        // invalidate observing queries.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "accounts", "subscriptions", "shipments", "order_history");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // deletes and VACUUM below block.
        assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes share one transaction, so a failure part way leaves every table as
            // it was.
            super.beginTransaction();
            database.execSQL("DELETE FROM `accounts`");
            database.execSQL("DELETE FROM `subscriptions`");
            database.execSQL("DELETE FROM `shipments`");
            database.execSQL("DELETE FROM `order_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction even when a delete failed; the full checkpoint moves the
            // write-ahead log into the main file before VACUUM rewrites it.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already
            // holds one, such as a call made within runInTransaction.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning none of them needs a type converter supplied
        // through the builder.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(AccountDao.class, Collections.emptyList());
        hashMap.put(SubscriptionDao.class, Collections.emptyList());
        hashMap.put(ShipmentDao.class, Collections.emptyList());
        hashMap.put(OrderDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are provided, so moving off version 1 needs migrations given to
        // the builder or a destructive fallback.
        return new ArrayList<>();
    }

    /**
     * Double-checked creation: the unlocked read returns an existing instance at once, and the
     * second null check under the lock keeps two threads from both constructing one.
     */
    @Override
    public AccountDao accountDao() {
        if (accountDao != null) {
            return accountDao;
        }
        synchronized (this) {
            if (accountDao == null) {
                accountDao = new AccountDao_Impl(this);
            }
            return accountDao;
        }
    }

    /**
     * Same double-checked creation as accountDao, here for SubscriptionDao_Impl.
     */
    @Override
    public SubscriptionDao subscriptionDao() {
        if (subscriptionDao != null) {
            return subscriptionDao;
        }
        synchronized (this) {
            if (subscriptionDao == null) {
                subscriptionDao = new SubscriptionDao_Impl(this);
            }
            return subscriptionDao;
        }
    }

    /**
     * Same double-checked creation as accountDao, here for ShipmentDao_Impl.
     */
    @Override
    public ShipmentDao shipmentDao() {
        if (shipmentDao != null) {
            return shipmentDao;
        }
        synchronized (this) {
            if (shipmentDao == null) {
                shipmentDao = new ShipmentDao_Impl(this);
            }
            return shipmentDao;
        }
    }

    /**
     * Same double-checked creation as accountDao, here for OrderDao_Impl.
     */
    @Override
    public OrderDao orderDao() {
        if (orderDao != null) {
            return orderDao;
        }
        synchronized (this) {
            if (orderDao == null) {
                orderDao = new OrderDao_Impl(this);
            }
            return orderDao;
        }
    }
}
