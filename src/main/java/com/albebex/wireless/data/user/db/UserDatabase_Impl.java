/*
 * Backs UserDatabase with one User table and follows the same open, validate and clear flow as the
 * merchant offers database. getUserDao lazily builds a single UserDaoImpl. createOpenHelper hands
 * Room a delegate whose CREATE statement, expected TableInfo and stored identity hash must all
 * agree. clearAllTables deletes every User row off the main thread, then checkpoints and compacts
 * the file.
 */
package com.albebex.wireless.data.user.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import h9.UserDao;
import h9.UserDaoImpl;
import r4.DatabaseConfiguration;
import r4.RoomOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Volatile so the unlocked read in getUserDao never sees a half-built DAO.
  public volatile UserDaoImpl _userDao;

  // Returns one shared UserDaoImpl. The outer null check skips the lock once the DAO exists, and
  // the inner one stops two first callers from both constructing it.
  @Override
  public final UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    final v4.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete and its commit are atomic; a failure before setTransactionSuccessful leaves
      // endTransaction to roll the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skips VACUUM while an enclosing transaction is still open, because SQLite refuses to
      // vacuum inside one; the checkpoint above still runs.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the User table is observed for changes; there are no views or FTS shadow tables to map.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "User");
  }

  @Override
  public final v4.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public final void createAllTables(v4.SupportSQLiteDatabase _db) {
        // Every column except id is NOT NULL. With INTEGER PRIMARY KEY AUTOINCREMENT, inserting a
        // null id lets SQLite assign the next value, for example 1 and then 2. Ids are not reused
        // even after clearAllTables deletes every row, because AUTOINCREMENT keeps the highest
        // value in sqlite_sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userName` TEXT NOT NULL, `userImage` BLOB, `pushNotification` INTEGER NOT NULL, `accountId` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `email` TEXT NOT NULL, `accountStatus` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `postCode` TEXT NOT NULL, `isLegacy` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed id; it must equal the first hash passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c8353c14200277ce67b134957a16030')");
      }

      @Override
      public final void dropAllTables(v4.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onCreate(v4.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onOpen(v4.SupportSQLiteDatabase _db) {
        // Set before the tracker and the callbacks so both run against this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(v4.SupportSQLiteDatabase _db) {
        // Removes FTS content-sync triggers ahead of any migration.
        t4.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(v4.SupportSQLiteDatabase _db) {
      }

      // Compares the expected User layout with TableInfo.read of the live table, and returns a
      // failure carrying both when they differ.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(v4.SupportSQLiteDatabase _db) {
        // Sized for the 11 columns listed below.
        final HashMap<String, t4.TableInfo.Column> _columnsUser = new HashMap<String, t4.TableInfo.Column>(11);
        _columnsUser.put("userName", new t4.TableInfo.Column("userName", "TEXT", true, 0, null, 1));
        // userImage is the only nullable data column, so its notNull flag is false, unlike every
        // other column except id.
        _columnsUser.put("userImage", new t4.TableInfo.Column("userImage", "BLOB", false, 0, null, 1));
        _columnsUser.put("pushNotification", new t4.TableInfo.Column("pushNotification", "INTEGER", true, 0, null, 1));
        _columnsUser.put("accountId", new t4.TableInfo.Column("accountId", "TEXT", true, 0, null, 1));
        _columnsUser.put("phoneNumber", new t4.TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsUser.put("email", new t4.TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("accountStatus", new t4.TableInfo.Column("accountStatus", "TEXT", true, 0, null, 1));
        _columnsUser.put("refreshToken", new t4.TableInfo.Column("refreshToken", "TEXT", true, 0, null, 1));
        _columnsUser.put("postCode", new t4.TableInfo.Column("postCode", "TEXT", true, 0, null, 1));
        _columnsUser.put("isLegacy", new t4.TableInfo.Column("isLegacy", "INTEGER", true, 0, null, 1));
        // id is nullable with primary-key position 1, matching the DDL, which declares it without
        // NOT NULL.
        _columnsUser.put("id", new t4.TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<t4.TableInfo.ForeignKey> _foreignKeysUser = new HashSet<t4.TableInfo.ForeignKey>(0);
        final HashSet<t4.TableInfo.Index> _indicesUser = new HashSet<t4.TableInfo.Index>(0);
        final t4.TableInfo _infoUser = new t4.TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final t4.TableInfo _existingUser = t4.TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.albebex.wireless.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2c8353c14200277ce67b134957a16030", "b69129e36d414b529b74c09ec7970bb2");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context stops here with IllegalArgumentException, after the callback is built but
    // before the factory is asked for a helper.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final v4.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new v4.SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false);
    final v4.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // UserDao needs no type converters, hence the empty list.
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends s4.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends s4.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends s4.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<s4.Migration> getAutoMigrations(
      Map<Class<? extends s4.AutoMigrationSpec>, s4.AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations; the returned list is empty and fixed-size.
    List<s4.Migration> _autoMigrations = Arrays.asList(new s4.Migration[0]);
    return _autoMigrations;
  }
}
