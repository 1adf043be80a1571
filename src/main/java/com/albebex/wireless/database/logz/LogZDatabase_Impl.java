/*
 * Builds the Room database for a single log table, logzdata, at schema version 1. createOpenHelper
 * gives Room a delegate that creates, drops and checks that table and runs open callbacks, then
 * asks the configured SQLite helper factory to open the file with that delegate. The invalidation
 * tracker watches the same table, clearAllTables empties it, and getLogZDao lazily builds one DAO
 * per database instance, passing it this object. No type converters, auto-migrations or migration
 * specs are declared.
 */
package com.albebex.wireless.database.logz;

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

import logzdao.LogZDao;
import logzdao.LogZDao_Impl;

public final class LogZDatabase_Impl extends LogZDatabase {
    /**
     * Start index for the callback loops in the delegate; it is always 0.
     */
    public static final int INITIAL_VALUE;
    /**
     * Volatile so that a thread taking the unlocked fast path in getLogZDao sees a fully built DAO
     * once another thread has assigned it.
     */
    public volatile LogZDao_Impl logZDao;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version; RoomOpenHelper compares it and the first hash string after
        // the delegate with what the file holds to decide whether to create, migrate or just
        // validate.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // dbId is AUTOINCREMENT, so SQLite never reuses the id of a deleted row; time is
                // the only other NOT NULL column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `logzdata` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `function` TEXT, `functionType` TEXT, `interactionId` TEXT, `logMessage` TEXT, `requestId` TEXT, `severity` INTEGER)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the same identity hash that is passed to RoomOpenHelper below, so
                // a later open can confirm the file was built for this schema.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4063abe10f121e9f8b94deeba1f1507')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Only logzdata is dropped; room_master_table stays, and its row is overwritten by
                // INSERT OR REPLACE on the next createAllTables.
                database.execSQL("DROP TABLE IF EXISTS `logzdata`");
                List callbacks = LogZDatabase_Impl.this.mCallbacks;
                int index = LogZDatabase_Impl.INITIAL_VALUE;
                if (callbacks != null) {
                    int size = LogZDatabase_Impl.this.mCallbacks.size();
                    while (index < size) {
                        Objects.requireNonNull(LogZDatabase_Impl.this.mCallbacks.get(index));
                        index++;
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                List callbacks = LogZDatabase_Impl.this.mCallbacks;
                int index = LogZDatabase_Impl.INITIAL_VALUE;
                if (callbacks != null) {
                    int size = LogZDatabase_Impl.this.mCallbacks.size();
                    while (index < size) {
                        Objects.requireNonNull(LogZDatabase_Impl.this.mCallbacks.get(index));
                        index++;
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The handle is stored and the tracker initialized before any callback runs, so
                // callbacks already see a ready database and tracker.
                LogZDatabase_Impl.this.mDatabase = database;
                LogZDatabase_Impl.this.internalInitInvalidationTracker(database);
                List callbacks = LogZDatabase_Impl.this.mCallbacks;
                int index = LogZDatabase_Impl.INITIAL_VALUE;
                if (callbacks != null) {
                    int size = LogZDatabase_Impl.this.mCallbacks.size();
                    while (index < size) {
                        // Each registered callback's onOpen runs here, in list order.
                        LogZDatabase_Impl.this.mCallbacks.get(index).onOpen(database);
                        index++;
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Room's FTS sync triggers are removed before any migration changes the schema.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each entry is TableInfo.Column(name, type, notNull, primaryKeyPosition, default,
                // createdFrom); only dbId has key position 1, and only dbId and time are notNull,
                // matching createAllTables.
                HashMap hashMap = new HashMap(8);
                hashMap.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, (String) null, 1));
                hashMap.put("time", new TableInfo.Column("time", "TEXT", true, 0, (String) null, 1));
                hashMap.put("function", new TableInfo.Column("function", "TEXT", false, 0, (String) null, 1));
                hashMap.put("functionType", new TableInfo.Column("functionType", "TEXT", false, 0, (String) null, 1));
                hashMap.put("interactionId", new TableInfo.Column("interactionId", "TEXT", false, 0, (String) null, 1));
                hashMap.put("logMessage", new TableInfo.Column("logMessage", "TEXT", false, 0, (String) null, 1));
                hashMap.put("requestId", new TableInfo.Column("requestId", "TEXT", false, 0, (String) null, 1));
                hashMap.put("severity", new TableInfo.Column("severity", "INTEGER", false, 0, (String) null, 1));
                TableInfo expected = new TableInfo("logzdata", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(database, "logzdata");
                // For example, a file whose severity column was declared TEXT has a different type
                // affinity from INTEGER, so this is false and the message below prints both table
                // descriptions.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                return new RoomOpenHelper.ValidationResult(false, "logzdata(com.albebex.wireless.model.log.LogZ).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "a4063abe10f121e9f8b94deeba1f1507", "b677c4204f6ec64a1bf7ab15cd7bab9f");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context stops opening with IllegalArgumentException before the factory is
        // reached; a null name is passed on, which the SQLite helper treats as an in-memory
        // database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false));
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views, so changes are tracked on
        // logzdata alone.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"logzdata"});
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // delete, checkpoint and VACUUM below block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `logzdata`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the delete threw; the checkpoint cursor is closed at once, and VACUUM
            // is skipped while an outer transaction is still open, because SQLite rejects VACUUM
            // inside a transaction.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LogZDao getLogZDao() {
        LogZDao_Impl dao;
        if (this.logZDao != null) {
            return this.logZDao;
        }
        // The second null test under the lock stops two threads that both saw null from creating
        // two DAOs.
        synchronized (this) {
            if (this.logZDao == null) {
                this.logZDao = new LogZDao_Impl(this);
            }
            dao = this.logZDao;
        }
        return dao;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // An empty list means the DAO needs no type converters.
        hashMap.put(LogZDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // With no auto-migrations, version changes depend on migrations or destructive fallback
        // set in the builder's configuration.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
