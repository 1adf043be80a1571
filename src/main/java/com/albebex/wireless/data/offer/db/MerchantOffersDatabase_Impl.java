/*
 * Implements MerchantOffersDatabase on Room with a single merchantresult table. createOpenHelper
 * gives Room a delegate whose createAllTables, open hooks and onValidateSchema run when the
 * database file is opened. getMerchantOffersDao lazily builds one MerchantOffersDaoImpl bound to
 * this database. The table layout is written twice, once in the CREATE statement and once in the
 * expected TableInfo. Those two, and the identity hash stored in room_master_table, must agree or
 * validation reports a mismatch. clearAllTables empties the table from a worker thread and then
 * checkpoints and compacts the file.
 */
package com.albebex.wireless.data.offer.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import r4.DatabaseConfiguration;
import r4.RoomOpenHelper;
import u8.MerchantOffersDao;
import u8.MerchantOffersDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MerchantOffersDatabase_Impl extends MerchantOffersDatabase {
  // Holds the one DAO instance once it is built. It is volatile so a thread that sees it non-null
  // also sees a fully constructed object, which the unlocked fast path in getMerchantOffersDao
  // relies on.
  public volatile MerchantOffersDaoImpl _merchantOffersDao;

  // Double-checked lazy creation. Later callers return the cached DAO without locking, and the
  // second null check inside the lock stops two racing first callers from each building one.
  @Override
  public final MerchantOffersDao getMerchantOffersDao() {
    if (_merchantOffersDao != null) {
      return _merchantOffersDao;
    } else {
      synchronized(this) {
        if(_merchantOffersDao == null) {
          _merchantOffersDao = new MerchantOffersDaoImpl(this);
        }
        return _merchantOffersDao;
      }
    }
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below are
    // blocking disk work.
    super.assertNotMainThread();
    final v4.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE commits atomically. If it throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `merchantresult`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Flushes the write-ahead log into the main file; the cursor is closed at once because only
      // the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when this method is called within a
      // still-open outer transaction, the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Only merchantresult is observed; the shadow-table and view maps stay empty because the schema
  // defines no FTS tables or views.
  @Override
  public final androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "merchantresult");
  }

  @Override
  public final v4.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash passed after the delegate must equal the value createAllTables stores in
    // room_master_table, since later opens compare against that stored value.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public final void createAllTables(v4.SupportSQLiteDatabase _db) {
        // Column names, types, NOT NULL flags and the dbId primary key must match onValidateSchema
        // exactly; changing only one side makes validation fail on a fresh install.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `merchantresult` (`dbId` TEXT NOT NULL, `cuisineType` TEXT, `firstCategory` TEXT, `geoPoint` TEXT, `googlePlaceID` TEXT, `location_popularity_index` INTEGER, `logoPath` TEXT, `merchantAddress` TEXT, `merchantId` TEXT NOT NULL, `merchantName` TEXT, `merchantPhone` TEXT, `offers` TEXT, `secondCategory` TEXT, `startDate` TEXT, `stubCopy` TEXT, `totalOfferCount` INTEGER, `deal_provider` INTEGER, `redemptionlocation` TEXT, `featured_deal_bg_image` TEXT, `creative_bg_image` TEXT, PRIMARY KEY(`dbId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps room_master_table at one row: INSERT OR REPLACE overwrites the stored
        // hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f20428d8611e36ae7124e342a60bdb46')");
      }

      @Override
      public final void dropAllTables(v4.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `merchantresult`");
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
        // mDatabase is assigned first so the invalidation tracker and the callbacks that follow
        // already see the open database.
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
        // Drops FTS content-sync triggers before any migration runs.
        t4.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(v4.SupportSQLiteDatabase _db) {
      }

      // Builds the expected table description, reads the real one with TableInfo.read and compares
      // them. A mismatch returns false with an Expected/Found message naming the table and its
      // entity class.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(v4.SupportSQLiteDatabase _db) {
        // Capacity 20 matches the 20 columns put below.
        final HashMap<String, t4.TableInfo.Column> _columnsMerchantresult = new HashMap<String, t4.TableInfo.Column>(20);
        // dbId is NOT NULL with primary-key position 1, matching PRIMARY KEY(`dbId`). merchantId
        // is also NOT NULL, but its position is 0 because it is not part of the key.
        _columnsMerchantresult.put("dbId", new t4.TableInfo.Column("dbId", "TEXT", true, 1, null, 1));
        _columnsMerchantresult.put("cuisineType", new t4.TableInfo.Column("cuisineType", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("firstCategory", new t4.TableInfo.Column("firstCategory", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("geoPoint", new t4.TableInfo.Column("geoPoint", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("googlePlaceID", new t4.TableInfo.Column("googlePlaceID", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("location_popularity_index", new t4.TableInfo.Column("location_popularity_index", "INTEGER", false, 0, null, 1));
        _columnsMerchantresult.put("logoPath", new t4.TableInfo.Column("logoPath", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("merchantAddress", new t4.TableInfo.Column("merchantAddress", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("merchantId", new t4.TableInfo.Column("merchantId", "TEXT", true, 0, null, 1));
        _columnsMerchantresult.put("merchantName", new t4.TableInfo.Column("merchantName", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("merchantPhone", new t4.TableInfo.Column("merchantPhone", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("offers", new t4.TableInfo.Column("offers", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("secondCategory", new t4.TableInfo.Column("secondCategory", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("startDate", new t4.TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("stubCopy", new t4.TableInfo.Column("stubCopy", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("totalOfferCount", new t4.TableInfo.Column("totalOfferCount", "INTEGER", false, 0, null, 1));
        _columnsMerchantresult.put("deal_provider", new t4.TableInfo.Column("deal_provider", "INTEGER", false, 0, null, 1));
        _columnsMerchantresult.put("redemptionlocation", new t4.TableInfo.Column("redemptionlocation", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("featured_deal_bg_image", new t4.TableInfo.Column("featured_deal_bg_image", "TEXT", false, 0, null, 1));
        _columnsMerchantresult.put("creative_bg_image", new t4.TableInfo.Column("creative_bg_image", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so adding either to the table without listing
        // it here makes equals fail.
        final HashSet<t4.TableInfo.ForeignKey> _foreignKeysMerchantresult = new HashSet<t4.TableInfo.ForeignKey>(0);
        final HashSet<t4.TableInfo.Index> _indicesMerchantresult = new HashSet<t4.TableInfo.Index>(0);
        final t4.TableInfo _infoMerchantresult = new t4.TableInfo("merchantresult", _columnsMerchantresult, _foreignKeysMerchantresult, _indicesMerchantresult);
        final t4.TableInfo _existingMerchantresult = t4.TableInfo.read(_db, "merchantresult");
        if (! _infoMerchantresult.equals(_existingMerchantresult)) {
          return new RoomOpenHelper.ValidationResult(false, "merchantresult(com.albebex.wireless.model.MerchantResult).\n"
                  + " Expected:\n" + _infoMerchantresult + "\n"
                  + " Found:\n" + _existingMerchantresult);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f20428d8611e36ae7124e342a60bdb46", "b6fa1aed55e431b89374ab2bff31e7fb");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is checked only after the open callback is built; a null context aborts with
    // IllegalArgumentException before any SQLite helper is created.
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
    // MerchantOffersDao maps to an empty list because it needs no type converters.
    _typeConvertersMap.put(MerchantOffersDao.class, Collections.emptyList());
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
    // Arrays.asList over an empty array gives a fixed-size empty list, so calling add on it throws
    // UnsupportedOperationException.
    List<s4.Migration> _autoMigrations = Arrays.asList(new s4.Migration[0]);
    return _autoMigrations;
  }
}
