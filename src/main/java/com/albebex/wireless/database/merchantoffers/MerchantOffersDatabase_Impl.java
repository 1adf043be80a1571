/*
 * Builds the Room database for one merchant table, merchantresult, at schema version 3.
 * createOpenHelper gives Room a delegate that creates, drops and checks that table's twenty
 * columns and runs open callbacks, then asks the configured SQLite helper factory to open the file
 * with it. The invalidation tracker watches merchantresult, clearAllTables deletes its rows and
 * compacts the file, and getMerchantOffersDao lazily creates a single DAO that is given this
 * database. No type converters, auto-migrations or migration specs are declared.
 */
package com.albebex.wireless.database.merchantoffers;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import merchantoffersdao.MerchantOffersDao;
import merchantoffersdao.MerchantOffersDao_Impl;

public final class MerchantOffersDatabase_Impl extends MerchantOffersDatabase {
    /**
     * Start index for the delegate's callback loops; it is always 0.
     */
    public static final int INITIAL_VALUE;
    /**
     * Volatile so the unlocked check in getMerchantOffersDao sees a fully constructed DAO after
     * another thread publishes it.
     */
    public volatile MerchantOffersDao_Impl merchantOffersDao;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 3 is the schema version; if the stored version is lower, RoomOpenHelper looks for
        // migrations in the configuration, otherwise it validates the schema against the identity
        // hash given after the delegate.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // dbId is a TEXT primary key with no autoincrement, so callers must supply it; a
                // second row with the same dbId violates the key and the DAO's insert strategy
                // decides the outcome. merchantId is the only other NOT NULL column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `merchantresult` (`dbId` TEXT NOT NULL, `cuisineType` TEXT, `firstCategory` TEXT, `geoPoint` TEXT, `googlePlaceID` TEXT, `location_popularity_index` INTEGER, `logoPath` TEXT, `merchantAddress` TEXT, `merchantId` TEXT NOT NULL, `merchantName` TEXT, `merchantPhone` TEXT, `offers` TEXT, `secondCategory` TEXT, `startDate` TEXT, `stubCopy` TEXT, `totalOfferCount` INTEGER, `deal_provider` INTEGER, `redemptionlocation` TEXT, `featured_deal_bg_image` TEXT, `creative_bg_image` TEXT, PRIMARY KEY(`dbId`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the same identity hash passed to RoomOpenHelper below, which a
                // later open checks to confirm the file matches this schema.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f20428d8611e36ae7124e342a60bdb46')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Only merchantresult is dropped; the master row is rewritten when createAllTables
                // next runs.
                database.execSQL("DROP TABLE IF EXISTS `merchantresult`");
                List callbacks = MerchantOffersDatabase_Impl.this.mCallbacks;
                int index = MerchantOffersDatabase_Impl.INITIAL_VALUE;
                if (callbacks != null) {
                    int size = MerchantOffersDatabase_Impl.this.mCallbacks.size();
                    while (index < size) {
                        Objects.requireNonNull(MerchantOffersDatabase_Impl.this.mCallbacks.get(index));
                        index++;
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                List callbacks = MerchantOffersDatabase_Impl.this.mCallbacks;
                int index = MerchantOffersDatabase_Impl.INITIAL_VALUE;
                if (callbacks != null) {
                    int size = MerchantOffersDatabase_Impl.this.mCallbacks.size();
                    while (index < size) {
                        Objects.requireNonNull(MerchantOffersDatabase_Impl.this.mCallbacks.get(index));
                        index++;
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The handle is saved and the invalidation tracker set up before callbacks run, so
                // callbacks see both ready.
                MerchantOffersDatabase_Impl.this.mDatabase = database;
                MerchantOffersDatabase_Impl.this.internalInitInvalidationTracker(database);
                List callbacks = MerchantOffersDatabase_Impl.this.mCallbacks;
                int index = MerchantOffersDatabase_Impl.INITIAL_VALUE;
                if (callbacks != null) {
                    int size = MerchantOffersDatabase_Impl.this.mCallbacks.size();
                    while (index < size) {
                        // Each registered callback's onOpen runs, in list order.
                        MerchantOffersDatabase_Impl.this.mCallbacks.get(index).onOpen(database);
                        index++;
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Room's FTS sync triggers are cleared before migrations alter the schema.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // The map is sized for exactly the twenty columns below; each uses
                // TableInfo.Column(name, type, notNull, primaryKeyPosition, default, createdFrom),
                // and the set must match createAllTables column for column.
                HashMap hashMap = new HashMap(20);
                // Key position 1 marks dbId as the first and only primary key column; a composite
                // key would number its other columns 2, 3 and so on.
                hashMap.put("dbId", new TableInfo.Column("dbId", "TEXT", true, 1, (String) null, 1));
                hashMap.put("cuisineType", new TableInfo.Column("cuisineType", "TEXT", false, 0, (String) null, 1));
                hashMap.put("firstCategory", new TableInfo.Column("firstCategory", "TEXT", false, 0, (String) null, 1));
                hashMap.put("geoPoint", new TableInfo.Column("geoPoint", "TEXT", false, 0, (String) null, 1));
                hashMap.put("googlePlaceID", new TableInfo.Column("googlePlaceID", "TEXT", false, 0, (String) null, 1));
                hashMap.put("location_popularity_index", new TableInfo.Column("location_popularity_index", "INTEGER", false, 0, (String) null, 1));
                hashMap.put("logoPath", new TableInfo.Column("logoPath", "TEXT", false, 0, (String) null, 1));
                hashMap.put("merchantAddress", new TableInfo.Column("merchantAddress", "TEXT", false, 0, (String) null, 1));
                // merchantId is notNull but has key position 0, so it is not part of the primary
                // key and has no uniqueness rule here.
                hashMap.put("merchantId", new TableInfo.Column("merchantId", "TEXT", true, 0, (String) null, 1));
                hashMap.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, (String) null, 1));
                hashMap.put("merchantPhone", new TableInfo.Column("merchantPhone", "TEXT", false, 0, (String) null, 1));
                hashMap.put("offers", new TableInfo.Column("offers", "TEXT", false, 0, (String) null, 1));
                hashMap.put("secondCategory", new TableInfo.Column("secondCategory", "TEXT", false, 0, (String) null, 1));
                hashMap.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, (String) null, 1));
                hashMap.put("stubCopy", new TableInfo.Column("stubCopy", "TEXT", false, 0, (String) null, 1));
                hashMap.put("totalOfferCount", new TableInfo.Column("totalOfferCount", "INTEGER", false, 0, (String) null, 1));
                hashMap.put("deal_provider", new TableInfo.Column("deal_provider", "INTEGER", false, 0, (String) null, 1));
                hashMap.put("redemptionlocation", new TableInfo.Column("redemptionlocation", "TEXT", false, 0, (String) null, 1));
                hashMap.put("featured_deal_bg_image", new TableInfo.Column("featured_deal_bg_image", "TEXT", false, 0, (String) null, 1));
                hashMap.put("creative_bg_image", new TableInfo.Column("creative_bg_image", "TEXT", false, 0, (String) null, 1));
                // The two empty sets mean no foreign keys and no indices are expected on
                // merchantresult.
                TableInfo expected = new TableInfo("merchantresult", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(database, "merchantresult");
                // For example, a file built before creative_bg_image existed has nineteen columns,
                // so the column maps differ, this returns false, and the open fails with both
                // descriptions in the message.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                return new RoomOpenHelper.ValidationResult(false, "merchantresult(com.albebex.wireless.model.MerchantResult).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "f20428d8611e36ae7124e342a60bdb46", "b6fa1aed55e431b89374ab2bff31e7fb");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context ends opening with IllegalArgumentException before the factory is called;
        // a null name passes through, which the SQLite helper treats as an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false));
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables or views; only merchantresult changes notify
        // observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"merchantresult"});
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // steps below do blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `merchantresult`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the delete threw; the FULL checkpoint flushes the write-ahead log, its
            // cursor is closed at once, and VACUUM is skipped while an enclosing transaction is
            // open because SQLite rejects VACUUM inside one.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MerchantOffersDao getMerchantOffersDao() {
        MerchantOffersDao_Impl dao;
        if (this.merchantOffersDao != null) {
            return this.merchantOffersDao;
        }
        // The repeated null test inside the lock ensures two threads racing past the first check
        // still end up sharing a single DAO.
        synchronized (this) {
            if (this.merchantOffersDao == null) {
                this.merchantOffersDao = new MerchantOffersDao_Impl(this);
            }
            dao = this.merchantOffersDao;
        }
        return dao;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // An empty list means the DAO requires no type converters.
        hashMap.put(MerchantOffersDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations, so moving from an older version to 3 relies on migrations or
        // destructive fallback in the builder's configuration.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means the builder need supply no AutoMigrationSpec instances.
        return new HashSet();
    }
}
