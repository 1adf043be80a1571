/*
 * Room database implementation for a schema of twenty tables, named for subscriptions, accounts,
 * invoices, orders, shipments and similar data. It gives out one DAO object per kind of data. Each
 * DAO getter builds its object on first use under a double-checked lock on this instance and
 * caches it in a volatile field, so later calls get the same object back. Room's base class calls
 * the overrides that open the database, track table changes, list auto-migrations and declare
 * converter needs. clearAllTables and createInvalidationTracker name the same tables and must be
 * kept in step. Static helpers let outside code reach the inherited callback list and database
 * field.
 */
package com.albebex.wireless.app_infinite.database;

import account.AccountDao;
import account.AccountDaoImpl;
import account.BillHistoryDao;
import account.BillHistoryDaoImpl;

import financing.DeviceFinancingDao;

import paymenthistory.PaymentHistoryDao;
import paymenthistory.PaymentHistoryDaoImpl;

import migration.AutoMigration01;
import migration.AutoMigration02;
import migration.AutoMigration03;
import migration.AutoMigration04;
import migration.AutoMigration05;
import migration.AutoMigration06;
import migration.AutoMigration07;
import migration.AutoMigration08;
import migration.AutoMigration09;
import migration.AutoMigration10;
import migration.AutoMigration11;
import migration.AutoMigration12;
import migration.AutoMigration13;
import migration.AutoMigration14;
import migration.AutoMigration15;
import migration.AutoMigration16;
import migration.AutoMigration17;
import migration.AutoMigration18;
import migration.AutoMigration19;
import migration.AutoMigration20;
import migration.AutoMigration21;
import migration.AutoMigration22;
import migration.AutoMigration23;
import migration.AutoMigration24;
import migration.AutoMigration25;
import migration.AutoMigration26;
import migration.AutoMigration27;
import migration.AutoMigration28;
import migration.AutoMigration29;
import migration.AutoMigration30;
import migration.AutoMigration31;
import migration.AutoMigration32;
import migration.AutoMigration33;
import migration.AutoMigration34;
import migration.AutoMigration35;
import migration.AutoMigration36;
import migration.AutoMigration37;
import migration.AutoMigration38;
import migration.AutoMigration39;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import delegate.RoomOpenDelegate;

import dynamiclink.DynamicLinkDao;
import dynamiclink.DynamicLinkDaoImpl;

import journal.DataJournalDao;

import subscription.PaymentMethodDao;
import subscription.PaymentMethodDaoImpl;
import subscription.SubscriptionDao;
import subscription.SubscriptionDaoImpl;

import invoice.CurrentInvoiceDao;
import invoice.CurrentInvoiceDaoImpl;

import address.AddressDao;

import addon.ActiveAddonDao;
import addon.ActiveAddonDaoImpl;

import recommendation.RecommendedAddonDao;

import notification.NotificationSettingsDao;
import notification.NotificationSettingsDaoImpl;

import order.OrderDao;
import order.OrderDaoImpl;

import shipment.ShipmentDao;
import shipment.ShipmentDaoImpl;

import tradein.TradeinDao;

import accessory.AccessoryCategoryDao;
import accessory.AccessoryCategoryDaoImpl;

import usage.UsageBalanceDao;
import usage.UsageBalanceDaoImpl;

public final class InfiniteDatabase_Impl extends InfiniteDatabase {
    /**
     * Each cached DAO starts null and is filled once by its getter. Volatile makes a reference
     * written under the lock visible, fully constructed, to threads that read it on the unlocked
     * fast path. The fields are public, so outside code can also assign them.
     */
    public volatile AccessoryCategoryDaoImpl accessoryCategoryDao;
    public volatile AccountDaoImpl accountDao;
    public volatile ActiveAddonDaoImpl activeAddonDao;
    public volatile AddressDao addressDao;
    public volatile BillHistoryDaoImpl billHistoryDao;
    public volatile CurrentInvoiceDaoImpl currentInvoiceDao;
    public volatile DataJournalDao dataJournalDao;
    public volatile DeviceFinancingDao deviceFinancingDao;
    public volatile DynamicLinkDaoImpl dynamicLinkDao;
    public volatile NotificationSettingsDaoImpl notificationSettingsDao;
    public volatile OrderDaoImpl orderDao;
    public volatile PaymentHistoryDaoImpl paymentHistoryDao;
    public volatile PaymentMethodDaoImpl paymentMethodDao;
    public volatile RecommendedAddonDao recommendedAddonDao;
    public volatile ShipmentDaoImpl shipmentDao;
    public volatile SubscriptionDaoImpl subscriptionDao;
    public volatile TradeinDao tradeinDao;
    public volatile UsageBalanceDaoImpl usageBalanceDao;

    // Static accessors for Room's protected callback list and database fields.
    public static List callbacksOf(InfiniteDatabase_Impl impl) {
        // Returns the inherited field itself, not a copy, so adding to or removing from the result
        // changes the callbacks this database holds.
        return impl.mCallbacks;
    }

    public static List callbackListOf(InfiniteDatabase_Impl impl) {
        // Reads the same field as callbacksOf, so both calls return the one shared list.
        return impl.mCallbacks;
    }

    public static void setDatabase(InfiniteDatabase_Impl impl, FrameworkSQLiteDatabase database) {
        // Replaces the inherited database reference directly with no check; whatever the field
        // held before is simply overwritten.
        impl.mDatabase = database;
    }

    public static List registeredCallbacksOf(InfiniteDatabase_Impl impl) {
        // Also returns the same inherited list as the two accessors above.
        return impl.mCallbacks;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final UsageBalanceDao getUsageBalanceDao() {
        // Double-checked lazy creation. Once the field is set, the unlocked read returns at once.
        // Only callers that saw null take the lock, and the second null check inside it stops two
        // of them from each building an instance. Example: threads A and B both read null; A
        // enters first and builds the object; B then enters, sees non-null and returns A's object.
        UsageBalanceDaoImpl usageBalanceDaoImpl;
        if (this.usageBalanceDao != null) {
            return this.usageBalanceDao;
        }
        synchronized (this) {
            if (this.usageBalanceDao == null) {
                this.usageBalanceDao = new UsageBalanceDaoImpl(this);
            }
            // Read into a local while the lock is still held, so the value returned is the one
            // this block saw, not a later re-read of the public field.
            usageBalanceDaoImpl = this.usageBalanceDao;
        }
        return usageBalanceDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final DynamicLinkDao getDynamicLinkDao() {
        DynamicLinkDaoImpl dynamicLinkDaoImpl;
        if (this.dynamicLinkDao != null) {
            return this.dynamicLinkDao;
        }
        synchronized (this) {
            if (this.dynamicLinkDao == null) {
                // Passing this gives the DAO a reference to the owning database instance, which
                // every getter here does in the same way.
                this.dynamicLinkDao = new DynamicLinkDaoImpl(this);
            }
            dynamicLinkDaoImpl = this.dynamicLinkDao;
        }
        return dynamicLinkDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final DataJournalDao getDataJournalDao() {
        DataJournalDao instance;
        if (this.dataJournalDao != null) {
            return this.dataJournalDao;
        }
        synchronized (this) {
            if (this.dataJournalDao == null) {
                // DataJournalDao is constructed directly as a class, not through a separate Impl
                // type; the locking steps are the same as the other getters.
                this.dataJournalDao = new DataJournalDao(this);
            }
            instance = this.dataJournalDao;
        }
        return instance;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final SubscriptionDao getSubscriptionDao() {
        SubscriptionDaoImpl subscriptionDaoImpl;
        if (this.subscriptionDao != null) {
            return this.subscriptionDao;
        }
        synchronized (this) {
            // Re-check under the lock, because another thread may have filled the field between
            // the unlocked read and getting the monitor.
            if (this.subscriptionDao == null) {
                this.subscriptionDao = new SubscriptionDaoImpl(this);
            }
            subscriptionDaoImpl = this.subscriptionDao;
        }
        return subscriptionDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final CurrentInvoiceDao getCurrentInvoiceDao() {
        CurrentInvoiceDaoImpl currentInvoiceDaoImpl;
        if (this.currentInvoiceDao != null) {
            return this.currentInvoiceDao;
        }
        // All getters synchronize on this same object, so first-time creation of different DAOs is
        // serialized, also against any other code that locks this database instance.
        synchronized (this) {
            if (this.currentInvoiceDao == null) {
                this.currentInvoiceDao = new CurrentInvoiceDaoImpl(this);
            }
            currentInvoiceDaoImpl = this.currentInvoiceDao;
        }
        return currentInvoiceDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final AccountDao getAccountDao() {
        AccountDaoImpl accountDaoImpl;
        // No lock is taken once the field is set. This class never sets it back to null, so a
        // cached value keeps being returned.
        if (this.accountDao != null) {
            return this.accountDao;
        }
        synchronized (this) {
            if (this.accountDao == null) {
                this.accountDao = new AccountDaoImpl(this);
            }
            accountDaoImpl = this.accountDao;
        }
        return accountDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final ActiveAddonDao getActiveAddonDao() {
        ActiveAddonDaoImpl activeAddonDaoImpl;
        if (this.activeAddonDao != null) {
            return this.activeAddonDao;
        }
        synchronized (this) {
            if (this.activeAddonDao == null) {
                this.activeAddonDao = new ActiveAddonDaoImpl(this);
            }
            activeAddonDaoImpl = this.activeAddonDao;
        }
        return activeAddonDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final AddressDao getAddressDao() {
        AddressDao instance;
        if (this.addressDao != null) {
            return this.addressDao;
        }
        synchronized (this) {
            // The cached field's type is the class itself, so the getter's declared return type
            // and the stored object are the same type.
            if (this.addressDao == null) {
                this.addressDao = new AddressDao(this);
            }
            instance = this.addressDao;
        }
        return instance;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final RecommendedAddonDao getRecommendedAddonDao() {
        RecommendedAddonDao instance;
        if (this.recommendedAddonDao != null) {
            return this.recommendedAddonDao;
        }
        synchronized (this) {
            if (this.recommendedAddonDao == null) {
                this.recommendedAddonDao = new RecommendedAddonDao(this);
            }
            instance = this.recommendedAddonDao;
        }
        return instance;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final BillHistoryDao getBillHistoryDao() {
        BillHistoryDaoImpl billHistoryDaoImpl;
        if (this.billHistoryDao != null) {
            return this.billHistoryDao;
        }
        synchronized (this) {
            if (this.billHistoryDao == null) {
                this.billHistoryDao = new BillHistoryDaoImpl(this);
            }
            billHistoryDaoImpl = this.billHistoryDao;
        }
        return billHistoryDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final DeviceFinancingDao getDeviceFinancingDao() {
        DeviceFinancingDao instance;
        if (this.deviceFinancingDao != null) {
            return this.deviceFinancingDao;
        }
        synchronized (this) {
            if (this.deviceFinancingDao == null) {
                // Built only while holding the lock, so its constructor runs at most once for this
                // database instance unless the public field is reset from outside.
                this.deviceFinancingDao = new DeviceFinancingDao(this);
            }
            instance = this.deviceFinancingDao;
        }
        return instance;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final NotificationSettingsDao getNotificationSettingsDao() {
        NotificationSettingsDaoImpl notificationSettingsDaoImpl;
        if (this.notificationSettingsDao != null) {
            return this.notificationSettingsDao;
        }
        synchronized (this) {
            if (this.notificationSettingsDao == null) {
                this.notificationSettingsDao = new NotificationSettingsDaoImpl(this);
            }
            notificationSettingsDaoImpl = this.notificationSettingsDao;
        }
        return notificationSettingsDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final OrderDao getOrderDao() {
        OrderDaoImpl orderDaoImpl;
        if (this.orderDao != null) {
            return this.orderDao;
        }
        synchronized (this) {
            if (this.orderDao == null) {
                this.orderDao = new OrderDaoImpl(this);
            }
            orderDaoImpl = this.orderDao;
        }
        return orderDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final PaymentMethodDao getPaymentMethodDao() {
        PaymentMethodDaoImpl paymentMethodDaoImpl;
        if (this.paymentMethodDao != null) {
            return this.paymentMethodDao;
        }
        synchronized (this) {
            if (this.paymentMethodDao == null) {
                this.paymentMethodDao = new PaymentMethodDaoImpl(this);
            }
            paymentMethodDaoImpl = this.paymentMethodDao;
        }
        return paymentMethodDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final ShipmentDao getShipmentDao() {
        ShipmentDaoImpl shipmentDaoImpl;
        if (this.shipmentDao != null) {
            return this.shipmentDao;
        }
        synchronized (this) {
            if (this.shipmentDao == null) {
                this.shipmentDao = new ShipmentDaoImpl(this);
            }
            shipmentDaoImpl = this.shipmentDao;
        }
        return shipmentDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final PaymentHistoryDao getPaymentHistoryDao() {
        PaymentHistoryDaoImpl paymentHistoryDaoImpl;
        if (this.paymentHistoryDao != null) {
            return this.paymentHistoryDao;
        }
        synchronized (this) {
            if (this.paymentHistoryDao == null) {
                this.paymentHistoryDao = new PaymentHistoryDaoImpl(this);
            }
            paymentHistoryDaoImpl = this.paymentHistoryDao;
        }
        return paymentHistoryDaoImpl;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final TradeinDao getTradeinDao() {
        TradeinDao instance;
        if (this.tradeinDao != null) {
            return this.tradeinDao;
        }
        synchronized (this) {
            if (this.tradeinDao == null) {
                this.tradeinDao = new TradeinDao(this);
            }
            instance = this.tradeinDao;
        }
        return instance;
    }

    @Override // com.albebex.wireless.app_infinite.database.InfiniteDatabase
    public final AccessoryCategoryDao getAccessoryCategoryDao() {
        AccessoryCategoryDaoImpl accessoryCategoryDaoImpl;
        if (this.accessoryCategoryDao != null) {
            return this.accessoryCategoryDao;
        }
        synchronized (this) {
            if (this.accessoryCategoryDao == null) {
                this.accessoryCategoryDao = new AccessoryCategoryDaoImpl(this);
            }
            accessoryCategoryDaoImpl = this.accessoryCategoryDao;
        }
        return accessoryCategoryDaoImpl;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Fails fast when called on the main thread, unless Room was configured to allow
        // main-thread queries, since the work below blocks on disk.
        super.assertNotMainThread();
        // The cast requires the configured open-helper factory to produce a
        // FrameworkSQLiteOpenHelper. Any other helper type throws ClassCastException here, before
        // anything is deleted.
        SupportSQLiteDatabase database = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).c();
        try {
            // The transaction is opened inside try, so endTransaction in finally also runs when a
            // DELETE throws. setTransactionSuccessful is then never reached, and none of the
            // deletions are kept.
            super.beginTransaction();
            // These twenty table names must match the list in createInvalidationTracker; a table
            // added to the schema but left out here is not emptied by a clear.
            database.M("DELETE FROM `subscriptions`");
            database.M("DELETE FROM `subscription_overrides`");
            database.M("DELETE FROM `port_in_info`");
            database.M("DELETE FROM `active_addons`");
            database.M("DELETE FROM `accounts`");
            database.M("DELETE FROM `current_invoices`");
            database.M("DELETE FROM `recommended_addons`");
            database.M("DELETE FROM `usage_balances`");
            database.M("DELETE FROM `dynamic_links`");
            database.M("DELETE FROM `data_journal`");
            database.M("DELETE FROM `payment_methods`");
            database.M("DELETE FROM `payment_history`");
            database.M("DELETE FROM `bill_history`");
            database.M("DELETE FROM `device_financing`");
            database.M("DELETE FROM `notification_settings`");
            database.M("DELETE FROM `orders`");
            database.M("DELETE FROM `addresses`");
            database.M("DELETE FROM `shipments`");
            database.M("DELETE FROM `accessory_categories`");
            database.M("DELETE FROM `tradeins`");
            // Reached only after every DELETE statement above has returned without throwing.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful ran. It must
            // come before VACUUM, which SQLite refuses to run inside an open transaction.
            super.endTransaction();
            // A full WAL checkpoint writes the write-ahead log back into the main database file.
            // The returned cursor is closed at once because only the side effect matters. Being in
            // finally, this also runs after a failed, rolled-back clear.
            database.i0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM, which rebuilds the file to give back space freed by the deletes, is issued
            // only when D0() returns false.
            if (!database.D0()) {
                database.M("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no view-to-table mappings. The varargs list
        // names every table whose changes can be reported to observers, the same twenty that
        // clearAllTables empties.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "subscriptions", "subscription_overrides", "port_in_info", "active_addons", "accounts", "current_invoices", "recommended_addons", "usage_balances", "dynamic_links", "data_journal", "payment_methods", "payment_history", "bill_history", "device_financing", "notification_settings", "orders", "addresses", "shipments", "accessory_categories", "tradeins");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // RoomOpenHelper takes the configuration, a delegate built around this database with two
        // integer arguments, and two hash strings that Room compares with the identity recorded in
        // a database file when it opens it.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenDelegate(this, 41, 2), "3914b9c9d084cafca33e05b3878c54a1", "32cfe981ec75d3b251ddc3e7bf8f68e6");
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.Companion.builder(databaseConfiguration.context);
        configBuilder.name = databaseConfiguration.name;
        // Setting roomOpenHelper as the callback routes the platform's create, upgrade and open
        // events through Room, which is where schema creation and migrations run.
        configBuilder.callback = roomOpenHelper;
        // The actual helper type comes from the configured factory, and the cast in clearAllTables
        // depends on that type.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configBuilder.build());
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // Thirty-nine auto-migrations, added in ascending class-number order. Each is built with
        // no arguments and none draws on a spec, which matches the empty set returned by
        // getRequiredAutoMigrationSpecs.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AutoMigration01());
        arrayList.add(new AutoMigration02());
        arrayList.add(new AutoMigration03());
        arrayList.add(new AutoMigration04());
        arrayList.add(new AutoMigration05());
        arrayList.add(new AutoMigration06());
        arrayList.add(new AutoMigration07());
        arrayList.add(new AutoMigration08());
        arrayList.add(new AutoMigration09());
        arrayList.add(new AutoMigration10());
        arrayList.add(new AutoMigration11());
        arrayList.add(new AutoMigration12());
        arrayList.add(new AutoMigration13());
        arrayList.add(new AutoMigration14());
        arrayList.add(new AutoMigration15());
        arrayList.add(new AutoMigration16());
        arrayList.add(new AutoMigration17());
        arrayList.add(new AutoMigration18());
        arrayList.add(new AutoMigration19());
        arrayList.add(new AutoMigration20());
        arrayList.add(new AutoMigration21());
        arrayList.add(new AutoMigration22());
        arrayList.add(new AutoMigration23());
        arrayList.add(new AutoMigration24());
        arrayList.add(new AutoMigration25());
        arrayList.add(new AutoMigration26());
        arrayList.add(new AutoMigration27());
        arrayList.add(new AutoMigration28());
        arrayList.add(new AutoMigration29());
        arrayList.add(new AutoMigration30());
        arrayList.add(new AutoMigration31());
        arrayList.add(new AutoMigration32());
        arrayList.add(new AutoMigration33());
        arrayList.add(new AutoMigration34());
        arrayList.add(new AutoMigration35());
        arrayList.add(new AutoMigration36());
        arrayList.add(new AutoMigration37());
        arrayList.add(new AutoMigration38());
        arrayList.add(new AutoMigration39());
        return arrayList;
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        // Empty, so Room expects no AutoMigrationSpec instances from the builder for any of the
        // migrations above.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        // Maps each of the eighteen DAO types to an empty list, declaring that none of them needs
        // a type-converter instance supplied when the database is built.
        HashMap map = new HashMap();
        map.put(PaymentHistoryDao.class, Collections.emptyList());
        map.put(SubscriptionDao.class, Collections.emptyList());
        map.put(DynamicLinkDao.class, Collections.emptyList());
        map.put(AccountDao.class, Collections.emptyList());
        map.put(PaymentMethodDao.class, Collections.emptyList());
        map.put(AccessoryCategoryDao.class, Collections.emptyList());
        map.put(RecommendedAddonDao.class, Collections.emptyList());
        map.put(ActiveAddonDao.class, Collections.emptyList());
        map.put(OrderDao.class, Collections.emptyList());
        map.put(NotificationSettingsDao.class, Collections.emptyList());
        map.put(BillHistoryDao.class, Collections.emptyList());
        map.put(AddressDao.class, Collections.emptyList());
        map.put(DeviceFinancingDao.class, Collections.emptyList());
        map.put(CurrentInvoiceDao.class, Collections.emptyList());
        map.put(ShipmentDao.class, Collections.emptyList());
        map.put(DataJournalDao.class, Collections.emptyList());
        map.put(UsageBalanceDao.class, Collections.emptyList());
        map.put(TradeinDao.class, Collections.emptyList());
        return map;
    }
}
