/*
 * Implements the Room database that holds 25 tables, hands out one lazily built DAO per accessor,
 * and lists 51 automatic schema migrations. Room calls createOpenHelper and
 * createInvalidationTracker while the database is being built; the open helper passes schema
 * creation and validation to BoostDatabaseOpenDelegate. Each DAO accessor creates its DAO on first
 * call and caches it in a volatile field, so every later call gets the same instance.
 * clearAllTables empties all 25 tables in a single transaction and then compacts the file. The
 * static helpers give other code direct access to the inherited mDatabase and mCallbacks fields.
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

import archive.ArchiveDao;
import archive.ArchiveDao_Impl;

import batch.BatchDao;

import cache.CacheDao;

import catalog.CatalogDao;
import catalog.CatalogDao_Impl;

import collection.CollectionDao;

import content.ContentDao;
import content.ContentDao_Impl;
import content.DetailDao;
import content.DetailDao_Impl;

import dao.BundleDao;
import dao.BundleDao_Impl;
import dao.GroupDao;
import dao.GroupDao_Impl;
import dao.IndexDao;
import dao.IndexDao_Impl;
import dao.ListingDao;
import dao.ListingDao_Impl;
import dao.ReferenceDao;
import dao.ReferenceDao_Impl;
import dao.RowDao;
import dao.RowDao_Impl;
import dao.TableDao;
import dao.VaultDao;
import dao.VaultDao_Impl;

import entry.EntryDao;

import item.ItemDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ledger.LedgerDao;
import ledger.LedgerDao_Impl;

import records.RecordsDao;

import registry.RegistryDao;

import schema.AutoMigrationStep1;
import schema.AutoMigrationStep2;
import schema.AutoMigrationStep3;
import schema.AutoMigrationStep4;
import schema.AutoMigrationStep5;
import schema.AutoMigrationStep6;
import schema.AutoMigrationStep7;
import schema.AutoMigrationStep8;
import schema.AutoMigrationStep9;
import schema.AutoMigrationStep10;
import schema.AutoMigrationStep11;
import schema.AutoMigrationStep12;
import schema.AutoMigrationStep13;
import schema.AutoMigrationStep14;
import schema.AutoMigrationStep15;
import schema.AutoMigrationStep16;
import schema.AutoMigrationStep17;
import schema.AutoMigrationStep18;
import schema.AutoMigrationStep19;
import schema.AutoMigrationStep20;
import schema.AutoMigrationStep21;
import schema.AutoMigrationStep22;
import schema.AutoMigrationStep23;
import schema.AutoMigrationStep24;
import schema.AutoMigrationStep25;
import schema.AutoMigrationStep26;
import schema.AutoMigrationStep27;
import schema.AutoMigrationStep28;
import schema.AutoMigrationStep29;
import schema.AutoMigrationStep30;
import schema.AutoMigrationStep31;
import schema.AutoMigrationStep32;
import schema.AutoMigrationStep33;
import schema.AutoMigrationStep34;
import schema.AutoMigrationStep35;
import schema.AutoMigrationStep36;
import schema.AutoMigrationStep37;
import schema.AutoMigrationStep38;
import schema.AutoMigrationStep39;
import schema.AutoMigrationStep40;
import schema.AutoMigrationStep41;
import schema.AutoMigrationStep42;
import schema.AutoMigrationStep43;
import schema.AutoMigrationStep44;
import schema.AutoMigrationStep45;
import schema.AutoMigrationStep46;
import schema.AutoMigrationStep47;
import schema.AutoMigrationStep48;
import schema.AutoMigrationStep49;
import schema.AutoMigrationStep50;
import schema.AutoMigrationStep51;
import schema.BoostDatabaseOpenDelegate;

import snapshot.SnapshotDao;
import snapshot.SnapshotDao_Impl;

import store.StoreDao;
import store.StoreDao_Impl;

/**
 * Overrides BoostDatabase's DAO accessors and Room's setup hooks; the table names in
 * clearAllTables and createInvalidationTracker must stay in step with each other and with the
 * schema built by the open delegate.
 */
public final class BoostDatabase_Impl extends BoostDatabase {
    /**
     * Each DAO cache starts null and is written at most once, inside synchronized(this), by its
     * accessor; volatile makes a DAO built on one thread visible to another thread's unlocked null
     * check.
     */
    public volatile ReferenceDao_Impl referenceDao;
    public volatile ContentDao_Impl contentDao;
    public volatile BundleDao_Impl bundleDao;
    public volatile TableDao tableDao;
    public volatile DetailDao_Impl detailDao;
    public volatile CacheDao cacheDao;
    public volatile StoreDao_Impl storeDao;
    public volatile GroupDao_Impl groupDao;
    public volatile ListingDao_Impl listingDao;
    public volatile RowDao_Impl rowDao;
    public volatile BatchDao batchDao;
    public volatile RecordsDao recordsDao;
    public volatile IndexDao_Impl indexDao;
    public volatile LedgerDao_Impl ledgerDao;
    public volatile ItemDao itemDao;
    public volatile SnapshotDao_Impl snapshotDao;
    public volatile RegistryDao registryDao;
    public volatile CollectionDao collectionDao;
    public volatile EntryDao entryDao;
    public volatile VaultDao_Impl vaultDao;
    public volatile ArchiveDao_Impl archiveDao;
    public volatile CatalogDao_Impl catalogDao;

    /**
     * Replaces the inherited mDatabase reference directly, without going through the open helper.
     */
    public static void setDatabase(BoostDatabase_Impl impl, FrameworkSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    /**
     * Returns the inherited mCallbacks list itself, not a copy, so changes made through the result
     * change the callbacks this database holds.
     */
    public static List callbacks(BoostDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Returns the same list object as callbacks, and registeredCallbacks below does too; all three
     * see the same changes.
     */
    public static List callbackList(BoostDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List registeredCallbacks(BoostDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final void clearAllTables() {
        // Room's check throws IllegalStateException on the main thread unless main-thread queries
        // were allowed, because the deletes and VACUUM below can block for a long time.
        assertNotMainThread();
        // The database is opened outside the try block, so if opening fails, the finally block
        // never runs and no transaction is left to end.
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Running every DELETE in one transaction means a failure partway rolls back the
            // earlier deletes, leaving all tables as they were.
            super.beginTransaction();
            // The 25 tables here are the same 25, in the same order, that
            // createInvalidationTracker observes; a new table needs to be added in both places.
            database.execSQL("DELETE FROM `subscriptions`");
            database.execSQL("DELETE FROM `subscription_overrides`");
            database.execSQL("DELETE FROM `port_in_info`");
            database.execSQL("DELETE FROM `active_addons`");
            database.execSQL("DELETE FROM `accounts`");
            database.execSQL("DELETE FROM `current_invoices`");
            database.execSQL("DELETE FROM `recommended_addons`");
            database.execSQL("DELETE FROM `dynamic_links`");
            database.execSQL("DELETE FROM `data_journal`");
            database.execSQL("DELETE FROM `payment_methods`");
            database.execSQL("DELETE FROM `payment_history`");
            database.execSQL("DELETE FROM `bill_history`");
            database.execSQL("DELETE FROM `device_financing`");
            database.execSQL("DELETE FROM `notification_settings`");
            database.execSQL("DELETE FROM `orders`");
            database.execSQL("DELETE FROM `addresses`");
            database.execSQL("DELETE FROM `shipments`");
            database.execSQL("DELETE FROM `accessory_categories`");
            database.execSQL("DELETE FROM `tradeins`");
            database.execSQL("DELETE FROM `bill_details`");
            database.execSQL("DELETE FROM `points`");
            database.execSQL("DELETE FROM `lock_settings`");
            database.execSQL("DELETE FROM `usage_summary`");
            database.execSQL("DELETE FROM `order_history`");
            database.execSQL("DELETE FROM `activation_allowed_types`");
            // Reached only if all 25 deletes succeeded; without this mark, endTransaction rolls
            // back.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back the transaction, then lets Room's invalidation tracker notify
            // observers of the cleared tables.
            super.endTransaction();
            // Checkpoint the write-ahead log and compact the file once no transaction is open.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction; if the caller already held an outer
            // transaction, it is still open here and compaction is skipped.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked; observers are
        // notified only for the 25 names listed, so a table missing here would send no change
        // notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "subscriptions", "subscription_overrides", "port_in_info", "active_addons", "accounts", "current_invoices", "recommended_addons", "dynamic_links", "data_journal", "payment_methods", "payment_history", "bill_history", "device_financing", "notification_settings", "orders", "addresses", "shipments", "accessory_categories", "tradeins", "bill_details", "points", "lock_settings", "usage_summary", "order_history", "activation_allowed_types");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two hex strings are the schema identity hashes that RoomOpenHelper compares with the
        // hash stored in the database file when it opens; the delegate builds and validates the
        // tables.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new BoostDatabaseOpenDelegate(this), "5fc461149a5db3e024451b15f705eaa7", "1340884cb2bf2cee845d443a814e10d3");
        // The configuration carries the context, the file name from Room's config, and the
        // RoomOpenHelper as lifecycle callback, so create, upgrade and open events go to Room's
        // migration logic.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        // The helper factory comes from the DatabaseConfiguration, so the SQLite implementation is
        // whatever the database builder was given.
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final SnapshotDao snapshotDao() {
        SnapshotDao_Impl dao;
        // Fast path: once the field is set it never returns to null, so an unlocked read is enough
        // after the first call.
        if (this.snapshotDao != null) {
            return this.snapshotDao;
        }
        // Two threads can both see null above; the lock and the second null check below make sure
        // only one SnapshotDao_Impl is ever built.
        synchronized (this) {
            if (this.snapshotDao == null) {
                this.snapshotDao = new SnapshotDao_Impl(this);
            }
            // Read inside the lock, so the returned value is the one that won the race, whichever
            // thread built it.
            dao = this.snapshotDao;
        }
        return dao;
    }

    @Override
    public final BundleDao bundleDao() {
        BundleDao_Impl dao;
        if (this.bundleDao != null) {
            return this.bundleDao;
        }
        synchronized (this) {
            if (this.bundleDao == null) {
                this.bundleDao = new BundleDao_Impl(this);
            }
            dao = this.bundleDao;
        }
        return dao;
    }

    /**
     * Same double-checked pattern, but the cached field, the local variable and the constructed
     * object all have the plain ItemDao type, with no separate _Impl class.
     */
    @Override
    public final ItemDao itemDao() {
        ItemDao dao;
        if (this.itemDao != null) {
            return this.itemDao;
        }
        synchronized (this) {
            if (this.itemDao == null) {
                this.itemDao = new ItemDao(this);
            }
            dao = this.itemDao;
        }
        return dao;
    }

    @Override
    public final ContentDao contentDao() {
        ContentDao_Impl dao;
        if (this.contentDao != null) {
            return this.contentDao;
        }
        synchronized (this) {
            if (this.contentDao == null) {
                this.contentDao = new ContentDao_Impl(this);
            }
            dao = this.contentDao;
        }
        return dao;
    }

    @Override
    public final IndexDao indexDao() {
        IndexDao_Impl dao;
        if (this.indexDao != null) {
            return this.indexDao;
        }
        synchronized (this) {
            if (this.indexDao == null) {
                this.indexDao = new IndexDao_Impl(this);
            }
            dao = this.indexDao;
        }
        return dao;
    }

    /**
     * Follows the same lazy, double-checked caching; here the constructed type is CollectionDao
     * itself.
     */
    @Override
    public final CollectionDao collectionDao() {
        CollectionDao dao;
        if (this.collectionDao != null) {
            return this.collectionDao;
        }
        synchronized (this) {
            if (this.collectionDao == null) {
                this.collectionDao = new CollectionDao(this);
            }
            dao = this.collectionDao;
        }
        return dao;
    }

    /**
     * TableDao is likewise built and cached under its own type, with the database passed to its
     * constructor.
     */
    @Override
    public final TableDao tableDao() {
        TableDao dao;
        if (this.tableDao != null) {
            return this.tableDao;
        }
        synchronized (this) {
            if (this.tableDao == null) {
                this.tableDao = new TableDao(this);
            }
            dao = this.tableDao;
        }
        return dao;
    }

    @Override
    public final StoreDao storeDao() {
        StoreDao_Impl dao;
        if (this.storeDao != null) {
            return this.storeDao;
        }
        synchronized (this) {
            if (this.storeDao == null) {
                this.storeDao = new StoreDao_Impl(this);
            }
            dao = this.storeDao;
        }
        return dao;
    }

    /**
     * BatchDao and CacheDao below are built and cached like TableDao.
     */
    @Override
    public final BatchDao batchDao() {
        BatchDao dao;
        if (this.batchDao != null) {
            return this.batchDao;
        }
        synchronized (this) {
            if (this.batchDao == null) {
                this.batchDao = new BatchDao(this);
            }
            dao = this.batchDao;
        }
        return dao;
    }

    @Override
    public final CacheDao cacheDao() {
        CacheDao dao;
        if (this.cacheDao != null) {
            return this.cacheDao;
        }
        synchronized (this) {
            if (this.cacheDao == null) {
                this.cacheDao = new CacheDao(this);
            }
            dao = this.cacheDao;
        }
        return dao;
    }

    /**
     * Returns RowDao through the interface type, while the cache keeps the RowDao_Impl instance.
     */
    @Override
    public final RowDao rowDao() {
        RowDao_Impl dao;
        if (this.rowDao != null) {
            return this.rowDao;
        }
        synchronized (this) {
            if (this.rowDao == null) {
                this.rowDao = new RowDao_Impl(this);
            }
            dao = this.rowDao;
        }
        return dao;
    }

    @Override
    public final VaultDao vaultDao() {
        VaultDao_Impl dao;
        if (this.vaultDao != null) {
            return this.vaultDao;
        }
        synchronized (this) {
            if (this.vaultDao == null) {
                this.vaultDao = new VaultDao_Impl(this);
            }
            dao = this.vaultDao;
        }
        return dao;
    }

    /**
     * RecordsDao is built and cached under its own type, like TableDao.
     */
    @Override
    public final RecordsDao recordsDao() {
        RecordsDao dao;
        if (this.recordsDao != null) {
            return this.recordsDao;
        }
        synchronized (this) {
            if (this.recordsDao == null) {
                this.recordsDao = new RecordsDao(this);
            }
            dao = this.recordsDao;
        }
        return dao;
    }

    @Override
    public final CatalogDao catalogDao() {
        CatalogDao_Impl dao;
        if (this.catalogDao != null) {
            return this.catalogDao;
        }
        synchronized (this) {
            if (this.catalogDao == null) {
                this.catalogDao = new CatalogDao_Impl(this);
            }
            dao = this.catalogDao;
        }
        return dao;
    }

    @Override
    public final ListingDao listingDao() {
        ListingDao_Impl dao;
        if (this.listingDao != null) {
            return this.listingDao;
        }
        synchronized (this) {
            if (this.listingDao == null) {
                this.listingDao = new ListingDao_Impl(this);
            }
            dao = this.listingDao;
        }
        return dao;
    }

    @Override
    public final GroupDao groupDao() {
        GroupDao_Impl dao;
        if (this.groupDao != null) {
            return this.groupDao;
        }
        synchronized (this) {
            if (this.groupDao == null) {
                this.groupDao = new GroupDao_Impl(this);
            }
            dao = this.groupDao;
        }
        return dao;
    }

    /**
     * EntryDao and RegistryDao are built and cached under their own types, like TableDao.
     */
    @Override
    public final EntryDao entryDao() {
        EntryDao dao;
        if (this.entryDao != null) {
            return this.entryDao;
        }
        synchronized (this) {
            if (this.entryDao == null) {
                this.entryDao = new EntryDao(this);
            }
            dao = this.entryDao;
        }
        return dao;
    }

    @Override
    public final DetailDao detailDao() {
        DetailDao_Impl dao;
        if (this.detailDao != null) {
            return this.detailDao;
        }
        synchronized (this) {
            if (this.detailDao == null) {
                this.detailDao = new DetailDao_Impl(this);
            }
            dao = this.detailDao;
        }
        return dao;
    }

    @Override
    public final LedgerDao ledgerDao() {
        LedgerDao_Impl dao;
        if (this.ledgerDao != null) {
            return this.ledgerDao;
        }
        synchronized (this) {
            if (this.ledgerDao == null) {
                this.ledgerDao = new LedgerDao_Impl(this);
            }
            dao = this.ledgerDao;
        }
        return dao;
    }

    @Override
    public final ReferenceDao referenceDao() {
        ReferenceDao_Impl dao;
        if (this.referenceDao != null) {
            return this.referenceDao;
        }
        synchronized (this) {
            if (this.referenceDao == null) {
                this.referenceDao = new ReferenceDao_Impl(this);
            }
            dao = this.referenceDao;
        }
        return dao;
    }

    @Override
    public final RegistryDao registryDao() {
        RegistryDao dao;
        if (this.registryDao != null) {
            return this.registryDao;
        }
        synchronized (this) {
            if (this.registryDao == null) {
                this.registryDao = new RegistryDao(this);
            }
            dao = this.registryDao;
        }
        return dao;
    }

    /**
     * The last accessor; like every accessor here, it locks on this, so DAO creation across all
     * accessors is serialized on one monitor.
     */
    @Override
    public final ArchiveDao archiveDao() {
        ArchiveDao_Impl dao;
        if (this.archiveDao != null) {
            return this.archiveDao;
        }
        synchronized (this) {
            if (this.archiveDao == null) {
                this.archiveDao = new ArchiveDao_Impl(this);
            }
            dao = this.archiveDao;
        }
        return dao;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Room uses the steps in this list to bring an older schema version forward; the list
        // order is the order the steps are listed in, 1 up to 51.
        List<Migration> list = new ArrayList<>();
        // A new instance of each step is created on every call; no AutoMigrationSpec from the map
        // argument is passed to any of them.
        list.add(new AutoMigrationStep1());
        list.add(new AutoMigrationStep2());
        list.add(new AutoMigrationStep3());
        list.add(new AutoMigrationStep4());
        list.add(new AutoMigrationStep5());
        list.add(new AutoMigrationStep6());
        list.add(new AutoMigrationStep7());
        list.add(new AutoMigrationStep8());
        list.add(new AutoMigrationStep9());
        list.add(new AutoMigrationStep10());
        list.add(new AutoMigrationStep11());
        list.add(new AutoMigrationStep12());
        list.add(new AutoMigrationStep13());
        list.add(new AutoMigrationStep14());
        list.add(new AutoMigrationStep15());
        list.add(new AutoMigrationStep16());
        list.add(new AutoMigrationStep17());
        list.add(new AutoMigrationStep18());
        list.add(new AutoMigrationStep19());
        list.add(new AutoMigrationStep20());
        list.add(new AutoMigrationStep21());
        list.add(new AutoMigrationStep22());
        list.add(new AutoMigrationStep23());
        list.add(new AutoMigrationStep24());
        list.add(new AutoMigrationStep25());
        list.add(new AutoMigrationStep26());
        list.add(new AutoMigrationStep27());
        list.add(new AutoMigrationStep28());
        list.add(new AutoMigrationStep29());
        list.add(new AutoMigrationStep30());
        list.add(new AutoMigrationStep31());
        list.add(new AutoMigrationStep32());
        list.add(new AutoMigrationStep33());
        list.add(new AutoMigrationStep34());
        list.add(new AutoMigrationStep35());
        list.add(new AutoMigrationStep36());
        list.add(new AutoMigrationStep37());
        list.add(new AutoMigrationStep38());
        list.add(new AutoMigrationStep39());
        list.add(new AutoMigrationStep40());
        list.add(new AutoMigrationStep41());
        list.add(new AutoMigrationStep42());
        list.add(new AutoMigrationStep43());
        list.add(new AutoMigrationStep44());
        list.add(new AutoMigrationStep45());
        list.add(new AutoMigrationStep46());
        list.add(new AutoMigrationStep47());
        list.add(new AutoMigrationStep48());
        list.add(new AutoMigrationStep49());
        list.add(new AutoMigrationStep50());
        // A new schema version needs its step appended after this one and matching identity hashes
        // in createOpenHelper.
        list.add(new AutoMigrationStep51());
        return list;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A fresh empty set, so Room requires no AutoMigrationSpec instance for any of the 51
        // steps.
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, meaning none of the 22 DAOs declares a type
        // converter that must be supplied at build time.
        HashMap hashMap = new HashMap();
        hashMap.put(ReferenceDao.class, Collections.emptyList());
        hashMap.put(ContentDao.class, Collections.emptyList());
        hashMap.put(BundleDao.class, Collections.emptyList());
        hashMap.put(TableDao.class, Collections.emptyList());
        hashMap.put(DetailDao.class, Collections.emptyList());
        hashMap.put(CacheDao.class, Collections.emptyList());
        hashMap.put(StoreDao.class, Collections.emptyList());
        hashMap.put(GroupDao.class, Collections.emptyList());
        hashMap.put(ListingDao.class, Collections.emptyList());
        hashMap.put(RowDao.class, Collections.emptyList());
        hashMap.put(BatchDao.class, Collections.emptyList());
        hashMap.put(RecordsDao.class, Collections.emptyList());
        hashMap.put(IndexDao.class, Collections.emptyList());
        hashMap.put(LedgerDao.class, Collections.emptyList());
        hashMap.put(ItemDao.class, Collections.emptyList());
        hashMap.put(SnapshotDao.class, Collections.emptyList());
        hashMap.put(RegistryDao.class, Collections.emptyList());
        hashMap.put(CollectionDao.class, Collections.emptyList());
        hashMap.put(EntryDao.class, Collections.emptyList());
        hashMap.put(VaultDao.class, Collections.emptyList());
        hashMap.put(ArchiveDao.class, Collections.emptyList());
        hashMap.put(CatalogDao.class, Collections.emptyList());
        // A fresh HashMap on every call; the 22 keys match the 22 cached DAO fields.
        return hashMap;
    }
}
