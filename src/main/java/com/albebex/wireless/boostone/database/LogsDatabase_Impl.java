/*
 * Implements the Room database holding the single log_entries table, with one lazily created
 * LogsDao and no automatic migrations. Room calls createOpenHelper and createInvalidationTracker
 * during build; clearAllTables empties log_entries in a transaction, then checkpoints and compacts
 * the file.
 */
package com.albebex.wireless.boostone.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import dao.LogsDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schema.LogsDatabaseOpenDelegate;

public final class LogsDatabase_Impl extends LogsDatabase {
    /**
     * Holds the LogsDao after the first logsDao call; volatile so an unlocked read on another
     * thread sees the built object.
     */
    public volatile LogsDao daoFive;

    /**
     * All three static list accessors return the inherited mCallbacks list itself, so changes
     * through any of them change this database's callbacks.
     */
    public static List callbacks(LogsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbackList(LogsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(LogsDatabase_Impl impl, FrameworkSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    public static List registeredCallbacks(LogsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The only table, so a failure here rolls back and the table is left unchanged.
            database.execSQL("DELETE FROM `log_entries`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoint the write-ahead log and compact the file once no transaction is open.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while a caller's outer transaction is still open, because SQLite
            // rejects it inside one.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only log_entries is observed; the empty maps mean no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "log_entries");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new LogsDatabaseOpenDelegate(this), "5274729ad12f8cb82436d0d30257ab5c", "37a8bf5acdb6c2cdbbb5236a62fba13d");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // An empty list, so schema upgrades of this database rely only on the open delegate and on
        // any migrations given to the builder.
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(LogsDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final LogsDao logsDao() {
        LogsDao dao;
        // Double-checked caching: unlocked read first, then a second check under the lock so only
        // one LogsDao is built.
        if (this.daoFive != null) {
            return this.daoFive;
        }
        synchronized (this) {
            if (this.daoFive == null) {
                this.daoFive = new LogsDao(this);
            }
            dao = this.daoFive;
        }
        return dao;
    }
}
