/*
 * Room database implementation for a single log_entries table, reached through one lazily created
 * LogDao that is cached in a volatile field under a double-checked lock. clearAllTables empties
 * the table in a transaction, then checkpoints and may compact the file. The open-helper,
 * invalidation and migration overrides describe this one-table schema with no auto-migrations or
 * specs.
 */
package com.albebex.wireless.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;

import logging.LogDao;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import delegate.RoomOpenDelegate;

public final class LogZDatabase_Impl extends LogZDatabase {
    /**
     * Null until getLogDao first runs. Volatile so the unlocked read sees a fully built object.
     */
    public volatile LogDao logDao;

    // Static accessors for Room's protected callback list and database fields.
    public static List callbacksOf(LogZDatabase_Impl impl) {
        // Returns the inherited callback list itself, as do callbackListOf and
        // registeredCallbacksOf, so changes through any of them affect this database.
        return impl.mCallbacks;
    }

    public static List callbackListOf(LogZDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(LogZDatabase_Impl impl, FrameworkSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List registeredCallbacksOf(LogZDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override // com.albebex.wireless.database.LogZDatabase
    public final LogDao getLogDao() {
        LogDao instance;
        if (this.logDao != null) {
            return this.logDao;
        }
        synchronized (this) {
            // The second null check inside the lock keeps two racing first calls from each
            // building a LogDao.
            if (this.logDao == null) {
                this.logDao = new LogDao(this);
            }
            instance = this.logDao;
        }
        return instance;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        super.assertNotMainThread();
        // Throws ClassCastException if the configured factory produced anything other than a
        // FrameworkSQLiteOpenHelper.
        SupportSQLiteDatabase database = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).c();
        try {
            super.beginTransaction();
            database.M("DELETE FROM `log_entries`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the DELETE throws, and then rolls back. It must close the transaction
            // before VACUUM, which SQLite rejects inside one.
            super.endTransaction();
            database.i0("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.D0()) {
                database.M("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Only log_entries is tracked, the same table clearAllTables empties.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "log_entries");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Built the same way as any Room open helper, with hash strings and delegate arguments
        // specific to this schema.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenDelegate(this, 1, 3), "5274729ad12f8cb82436d0d30257ab5c", "37a8bf5acdb6c2cdbbb5236a62fba13d");
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.Companion.builder(databaseConfiguration.context);
        configBuilder.name = databaseConfiguration.name;
        configBuilder.callback = roomOpenHelper;
        return databaseConfiguration.sqliteOpenHelperFactory.create(configBuilder.build());
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations, and getRequiredAutoMigrationSpecs below requires no specs.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // LogDao needs no type-converter instances.
        map.put(LogDao.class, Collections.emptyList());
        return map;
    }
}
