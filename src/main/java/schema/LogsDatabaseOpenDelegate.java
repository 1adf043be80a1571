/*
 * Room's open delegate for the logs database. It creates and drops the log_entries table and
 * records the identity hash in Room's master table. On create, open and destructive migration, it
 * passes the call on to the database's registered callbacks. Room's open helper calls these hooks,
 * and onOpen also attaches the opened connection to the database and its invalidation tracker.
 */
package schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.albebex.wireless.boostone.database.LogsDatabase_Impl;

import java.util.List;

/** The schema of the logs database (version 1): the `log_entries` table of the logs not sent yet. */
public final class LogsDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Written into the master table at creation, so Room can recognise this schema when the file
     * is opened again.
     */
    private static final String IDENTITY_HASH = "5274729ad12f8cb82436d0d30257ab5c";

    private final LogsDatabase_Impl database;

    public LogsDatabaseOpenDelegate(LogsDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `log_entries` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, "
            + "`function` TEXT, `functionType` TEXT, `interactionId` TEXT, `logMessage` TEXT, `requestId` TEXT, `severity` INTEGER, "
            + "`xCorrelationId` TEXT, `arbitraryAttributes` TEXT)");
        // Creates the master table and then its hash row; without them Room has no stored identity
        // to compare with.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `log_entries`");
        List<RoomDatabase.Callback> callbacks = LogsDatabase_Impl.callbacks(database);
        // The callbacks may be null, and then nobody is told of the drop.
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<RoomDatabase.Callback> callbacks = LogsDatabase_Impl.callbackList(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored on the database before the tracker and the callbacks receive
        // it.
        LogsDatabase_Impl.setDatabase(database, (FrameworkSQLiteDatabase) db);
        database.getInvalidationTracker().internalInit$room_runtime_release(db);
        List<RoomDatabase.Callback> callbacks = LogsDatabase_Impl.registeredCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Any existing schema is accepted; no table or column is checked.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
