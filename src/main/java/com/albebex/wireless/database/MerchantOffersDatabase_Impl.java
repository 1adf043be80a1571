/*
 * Room implementation of MerchantOffersDatabase for its single table, merchantresult. It creates
 * the DAO lazily and builds the SQLite open helper, whose callback creates, drops, opens and
 * validates the schema at version 3. It also supplies the invalidation tracker, type converters
 * and the empty auto-migration set that Room asks for while configuring the database.
 * clearAllTables deletes all rows in a transaction, then checkpoints the WAL and vacuums the file.
 */
package com.albebex.wireless.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.MerchantOffersDao;
import dao.MerchantOffersDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MerchantOffersDatabase_Impl extends MerchantOffersDatabase {
   /**
    * volatile so that a DAO written under the lock is seen by threads taking the unlocked fast
    * path.
    */
   private volatile MerchantOffersDao _merchantOffersDao;

   @Override
   public MerchantOffersDao getDao() {
      if (this._merchantOffersDao != null) {
         return this._merchantOffersDao;
      }
      // Locks on the database object itself; the second null check keeps two racing callers from
      // each creating a MerchantOffersDaoImpl.
      synchronized (this) {
         if (this._merchantOffersDao == null) {
            this._merchantOffersDao = new MerchantOffersDaoImpl(this);
         }
         return this._merchantOffersDao;
      }
   }

   @Override
   public void clearAllTables() {
      // Fails when called on the main thread, because the delete, checkpoint and vacuum below
      // block on disk.
      assertNotMainThread();
      SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
      try {
         // Begin, mark successful and end make the delete atomic; if execSQL throws,
         // endTransaction runs without the success mark and the delete is rolled back.
         super.beginTransaction();
         database.execSQL("DELETE FROM `merchantresult`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // A full WAL checkpoint writes the cleared pages back into the main database file before
         // vacuuming.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
         // transaction is still open.
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }
      }
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // There are no shadow tables or views, so both maps are empty and merchantresult is the only
      // table watched for changes.
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"merchantresult"});
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // 3 is the schema version; if an existing file has a different version, Room migrates, and
      // with no migrations supplied it falls back to dropping the tables.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // dbId is the primary key and merchantId is the only other NOT NULL column;
            // onValidateSchema must list exactly these columns, types and nullability, or
            // validation fails.
            db.execSQL("CREATE TABLE IF NOT EXISTS `merchantresult` (`dbId` TEXT NOT NULL, `cuisineType` TEXT, `firstCategory` TEXT, `geoPoint` TEXT, `googlePlaceID` TEXT, `location_popularity_index` INTEGER, `logoPath` TEXT, `merchantAddress` TEXT, `merchantId` TEXT NOT NULL, `merchantName` TEXT, `merchantPhone` TEXT, `offers` TEXT, `secondCategory` TEXT, `startDate` TEXT, `stubCopy` TEXT, `totalOfferCount` INTEGER, `deal_provider` INTEGER, `redemptionlocation` TEXT, `featured_deal_bg_image` TEXT, `creative_bg_image` TEXT, PRIMARY KEY(`dbId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 stores the schema identity hash, which RoomOpenHelper compares with the hash
            // passed to its constructor when an existing file is opened.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f20428d8611e36ae7124e342a60bdb46')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Once the table is dropped, each registered callback is told of the destructive
            // migration, in list order.
            db.execSQL("DROP TABLE IF EXISTS `merchantresult`");
            if (MerchantOffersDatabase_Impl.this.mCallbacks != null) {
               int size = MerchantOffersDatabase_Impl.this.mCallbacks.size();
               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) MerchantOffersDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            // mCallbacks can be null when no callbacks were registered, hence the guard in each
            // callback loop.
            if (MerchantOffersDatabase_Impl.this.mCallbacks != null) {
               int size = MerchantOffersDatabase_Impl.this.mCallbacks.size();
               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) MerchantOffersDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set and the tracker initialised before the callbacks run, so they see a
            // ready database.
            MerchantOffersDatabase_Impl.this.mDatabase = db;
            MerchantOffersDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (MerchantOffersDatabase_Impl.this.mCallbacks != null) {
               int size = MerchantOffersDatabase_Impl.this.mCallbacks.size();
               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) MerchantOffersDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
               }
            }
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
            // Drops any leftover FTS sync triggers once a migration has run.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Expected shape of merchantresult, 20 columns, built to be compared with what is on
            // disk.
            HashMap<String, TableInfo.Column> _columnsMerchantresult = new HashMap<>(20);
            // The fourth Column argument is the position in the primary key: 1 for dbId and 0 for
            // every column that is not part of the key.
            _columnsMerchantresult.put("dbId", new TableInfo.Column("dbId", "TEXT", true, 1, null, 1));
            _columnsMerchantresult.put("cuisineType", new TableInfo.Column("cuisineType", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("firstCategory", new TableInfo.Column("firstCategory", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("geoPoint", new TableInfo.Column("geoPoint", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("googlePlaceID", new TableInfo.Column("googlePlaceID", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("location_popularity_index", new TableInfo.Column("location_popularity_index", "INTEGER", false, 0, null, 1));
            _columnsMerchantresult.put("logoPath", new TableInfo.Column("logoPath", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("merchantAddress", new TableInfo.Column("merchantAddress", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("merchantId", new TableInfo.Column("merchantId", "TEXT", true, 0, null, 1));
            _columnsMerchantresult.put("merchantName", new TableInfo.Column("merchantName", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("merchantPhone", new TableInfo.Column("merchantPhone", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("offers", new TableInfo.Column("offers", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("secondCategory", new TableInfo.Column("secondCategory", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("stubCopy", new TableInfo.Column("stubCopy", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("totalOfferCount", new TableInfo.Column("totalOfferCount", "INTEGER", false, 0, null, 1));
            _columnsMerchantresult.put("deal_provider", new TableInfo.Column("deal_provider", "INTEGER", false, 0, null, 1));
            _columnsMerchantresult.put("redemptionlocation", new TableInfo.Column("redemptionlocation", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("featured_deal_bg_image", new TableInfo.Column("featured_deal_bg_image", "TEXT", false, 0, null, 1));
            _columnsMerchantresult.put("creative_bg_image", new TableInfo.Column("creative_bg_image", "TEXT", false, 0, null, 1));
            // No foreign keys or indices are declared, so an existing table that has any would
            // fail the comparison.
            HashSet<TableInfo.ForeignKey> _foreignKeysMerchantresult = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesMerchantresult = new HashSet<>(0);
            TableInfo _infoMerchantresult = new TableInfo("merchantresult", _columnsMerchantresult, _foreignKeysMerchantresult, _indicesMerchantresult);
            // TableInfo.read inspects the live table, and equality compares its name, columns,
            // foreign keys and indices.
            TableInfo _existingMerchantresult = TableInfo.read(db, "merchantresult");
            if (!_infoMerchantresult.equals(_existingMerchantresult)) {
               // The message names the entity class and prints expected versus found so the
               // differing column can be spotted; returning false makes Room reject the open.
               return new RoomOpenHelper.ValidationResult(false, "merchantresult(com.albebex.wireless.model.MerchantResult).\n Expected:\n" + _infoMerchantresult + "\n Found:\n" + _existingMerchantresult);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "f20428d8611e36ae7124e342a60bdb46", "b6fa1aed55e431b89374ab2bff31e7fb");
      // The helper uses the configured file name and the callback above, so creation, migration
      // and validation all go through it.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap typeConvertersMap = new HashMap<>();
      // Maps the DAO to the converters it needs so that Room can check each one was supplied when
      // the database was built.
      typeConvertersMap.put(MerchantOffersDao.class, MerchantOffersDaoImpl.getRequiredConverters());
      return typeConvertersMap;
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // With no auto-migrations and none added in the builder, a version change is handled only by
      // the destructive fallback.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }
}
