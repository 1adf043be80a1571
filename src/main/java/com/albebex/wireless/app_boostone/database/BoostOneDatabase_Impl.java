/*
 * Implements the concrete database. It builds the SQLite open helper around a RoomOpenHelper,
 * registers nine tables with an InvalidationTracker, supplies 25 auto-migrations and lazily
 * creates nine DAOs. The three static callback accessors and setDatabase expose the superclass
 * fields mCallbacks and mDatabase to code outside the class, such as the OpenHelperDelegate built
 * in createOpenHelper. clearAllTables wipes the same nine tables that the tracker watches, inside
 * one transaction. Every DAO getter uses double-checked locking on a volatile field, so each DAO
 * is created at most once per database instance and then reused.
 */
package com.albebex.wireless.app_boostone.database;

import accounts.AccountDao;
import accounts.AccountDao_Impl;

import billdetails.BillDetailsDao;

import datajournal.DataJournalDao;

import paymenthistory.PaymentHistoryDao;
import paymenthistory.PaymentHistoryDao_Impl;

import paymentmethods.PaymentMethodDao;

import points.PointsDao;
import points.PointsDao_Impl;

import subscriptions.SubscriptionDao;
import subscriptions.SubscriptionDao_Impl;

import usagebalances.UsageBalanceDao;
import usagebalances.UsageBalanceDao_Impl;

import users.UserDao;
import users.UserDao_Impl;

import migrations.AutoMigration1;
import migrations.AutoMigration2;
import migrations.AutoMigration3;
import migrations.AutoMigration4;
import migrations.AutoMigration5;
import migrations.AutoMigration6;
import migrations.AutoMigration7;
import migrations.AutoMigration8;
import migrations.AutoMigration9;
import migrations.AutoMigration10;
import migrations.AutoMigration11;
import migrations.AutoMigration12;
import migrations.AutoMigration13;
import migrations.AutoMigration14;
import migrations.AutoMigration15;
import migrations.AutoMigration16;
import migrations.AutoMigration17;
import migrations.AutoMigration18;
import migrations.AutoMigration19;
import migrations.AutoMigration20;
import migrations.AutoMigration21;
import migrations.AutoMigration22;
import migrations.AutoMigration23;
import migrations.AutoMigration24;
import migrations.AutoMigration25;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;
import sqlite.SqlOpenHelperConfig;
import sqlite.SqlOpenHelperConfigBuilder;
import sqlite.SqlOpenHelperConfigFactory;

import sqliteframework.FrameworkDatabase;
import sqliteframework.FrameworkOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import roomdelegate.OpenHelperDelegate;

public final class BoostOneDatabase_Impl extends BoostOneDatabase {
    /**
     * These cache fields stay null until the matching getter first runs. volatile makes a DAO
     * built under the lock visible to threads that read the field on the unlocked fast path.
     */
    public volatile BillDetailsDao billDetailsDao;
    public volatile AccountDao_Impl accountDao;
    public volatile UserDao_Impl userDao;
    public volatile PointsDao_Impl pointsDao;
    public volatile DataJournalDao dataJournalDao;
    public volatile UsageBalanceDao_Impl usageBalanceDao;
    public volatile SubscriptionDao_Impl subscriptionDao;
    public volatile PaymentMethodDao paymentMethodDao;
    public volatile PaymentHistoryDao_Impl paymentHistoryDao;

    // Accessors for the open helper delegate
    public static List getCallbacksForDestructiveMigration(BoostOneDatabase_Impl impl) {
        // All three callback accessors return the same mCallbacks list, so create, open and
        // destructive migration all see one shared list.
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(BoostOneDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Lets code outside the class assign the superclass field mDatabase.
     */
    public static void setDatabase(BoostOneDatabase_Impl impl, FrameworkDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    public static List getCallbacksForOpen(BoostOneDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SqlOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate receives this instance. The two numbers and two strings are passed
        // unchanged to OpenHelperDelegate and RoomOpenHelper.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(this, 33, 1), "7b8e75d0e0cc951f21b1e46780b98813", "cfc947550a5d227795672e8b31cd5523");
        // The config carries only the context, the name and the RoomOpenHelper as callback, so
        // schema creation, opening and migration all go through RoomOpenHelper. The final helper
        // comes from the factory held in the configuration, not from a fixed class.
        SqlOpenHelperConfigBuilder builder = SqlOpenHelperConfigFactory.builder(configuration.context);
        builder.name = configuration.name;
        builder.callback = roomOpenHelper;
        SqlOpenHelperConfig config = builder.build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, and the nine names match the tables cleared in clearAllTables. A
        // table left out of this list would never signal changes to observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "accounts", "bill_details", "data_journal", "points", "subscriptions", "users", "usage_balances", "payment_methods", "payment_history");
    }

    @Override
    public final void clearAllTables() {
        // Fails on the main thread before any database work starts.
        super.assertNotMainThread();
        // The cast requires getOpenHelper to return a FrameworkOpenHelper; any other helper type
        // fails here with ClassCastException before a transaction begins.
        SqlDatabase database = ((FrameworkOpenHelper) super.getOpenHelper()).getWritableDatabase();
        try {
            // All nine deletes share one transaction. If any execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every delete,
            // leaving all tables as they were.
            super.beginTransaction();
            database.execSQL("DELETE FROM `accounts`");
            database.execSQL("DELETE FROM `bill_details`");
            database.execSQL("DELETE FROM `data_journal`");
            database.execSQL("DELETE FROM `points`");
            database.execSQL("DELETE FROM `subscriptions`");
            database.execSQL("DELETE FROM `users`");
            database.execSQL("DELETE FROM `usage_balances`");
            database.execSQL("DELETE FROM `payment_methods`");
            database.execSQL("DELETE FROM `payment_history`");
            // Reached only if all nine deletes succeeded. It marks the transaction for commit, so
            // endTransaction does not roll it back.
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs on success and on failure alike, so the checkpoint and VACUUM
            // are attempted even after a rollback.
            super.endTransaction();
            // The cursor is closed at once because only the side effect is wanted: a full
            // checkpoint copies the write-ahead log into the main database file.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. When the caller already holds an outer
            // transaction, endTransaction above leaves it open, inTransaction stays true and the
            // VACUUM is skipped.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so no DAO declares a type converter that must be
        // supplied from outside.
        HashMap map = new HashMap<>();
        map.put(AccountDao.class, Collections.emptyList());
        map.put(BillDetailsDao.class, Collections.emptyList());
        map.put(DataJournalDao.class, Collections.emptyList());
        map.put(PointsDao.class, Collections.emptyList());
        map.put(PaymentMethodDao.class, Collections.emptyList());
        map.put(SubscriptionDao.class, Collections.emptyList());
        map.put(UsageBalanceDao.class, Collections.emptyList());
        map.put(UserDao.class, Collections.emptyList());
        map.put(PaymentHistoryDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration needs a spec object, so the set is empty. getAutoMigrations likewise
        // ignores its map argument.
        return new HashSet<>();
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // A new list is built on each call, with the 25 migrations added in numeric order.
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new AutoMigration1());
        arrayList.add(new AutoMigration2());
        arrayList.add(new AutoMigration3());
        arrayList.add(new AutoMigration4());
        arrayList.add(new AutoMigration5());
        arrayList.add(new AutoMigration6());
        arrayList.add(new AutoMigration7());
        arrayList.add(new AutoMigration8());
        arrayList.add(new AutoMigration9());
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
        return arrayList;
    }

    /**
     * Double-checked locking: the unlocked null check returns an existing DAO without taking the
     * lock. The second check inside synchronized(this) stops two threads that both saw null from
     * each building an instance. The local copy is read while the lock is held and returned after
     * release. All nine getters lock the same monitor, so first-time creation of different DAOs is
     * serialized. Every getter below repeats this pattern for its own field.
     */
    @Override
    public final AccountDao getAccountDao() {
        AccountDao_Impl accountDao;
        if (this.accountDao != null) {
            return this.accountDao;
        }
        synchronized (this) {
            if (this.accountDao == null) {
                this.accountDao = new AccountDao_Impl(this);
            }
            accountDao = this.accountDao;
        }
        return accountDao;
    }

    @Override
    public final UserDao getUserDao() {
        UserDao_Impl userDao;
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDao_Impl(this);
            }
            userDao = this.userDao;
        }
        return userDao;
    }

    @Override
    public final PointsDao getPointsDao() {
        PointsDao_Impl pointsDao;
        if (this.pointsDao != null) {
            return this.pointsDao;
        }
        synchronized (this) {
            if (this.pointsDao == null) {
                this.pointsDao = new PointsDao_Impl(this);
            }
            pointsDao = this.pointsDao;
        }
        return pointsDao;
    }

    @Override
    public final DataJournalDao getDataJournalDao() {
        DataJournalDao dataJournalDao;
        if (this.dataJournalDao != null) {
            return this.dataJournalDao;
        }
        synchronized (this) {
            if (this.dataJournalDao == null) {
                // DataJournalDao is constructed directly, as are BillDetailsDao and
                // PaymentMethodDao, while the other six getters build an _Impl class. Each field
                // type matches the class actually built.
                this.dataJournalDao = new DataJournalDao(this);
            }
            dataJournalDao = this.dataJournalDao;
        }
        return dataJournalDao;
    }

    @Override
    public final UsageBalanceDao getUsageBalanceDao() {
        UsageBalanceDao_Impl usageBalanceDao;
        if (this.usageBalanceDao != null) {
            return this.usageBalanceDao;
        }
        synchronized (this) {
            if (this.usageBalanceDao == null) {
                this.usageBalanceDao = new UsageBalanceDao_Impl(this);
            }
            usageBalanceDao = this.usageBalanceDao;
        }
        return usageBalanceDao;
    }

    @Override
    public final SubscriptionDao getSubscriptionDao() {
        SubscriptionDao_Impl subscriptionDao;
        if (this.subscriptionDao != null) {
            return this.subscriptionDao;
        }
        synchronized (this) {
            if (this.subscriptionDao == null) {
                this.subscriptionDao = new SubscriptionDao_Impl(this);
            }
            subscriptionDao = this.subscriptionDao;
        }
        return subscriptionDao;
    }

    @Override
    public final BillDetailsDao getBillDetailsDao() {
        BillDetailsDao billDetailsDao;
        if (this.billDetailsDao != null) {
            return this.billDetailsDao;
        }
        synchronized (this) {
            if (this.billDetailsDao == null) {
                this.billDetailsDao = new BillDetailsDao(this);
            }
            billDetailsDao = this.billDetailsDao;
        }
        return billDetailsDao;
    }

    @Override
    public final PaymentMethodDao getPaymentMethodDao() {
        PaymentMethodDao paymentMethodDao;
        if (this.paymentMethodDao != null) {
            return this.paymentMethodDao;
        }
        synchronized (this) {
            if (this.paymentMethodDao == null) {
                this.paymentMethodDao = new PaymentMethodDao(this);
            }
            paymentMethodDao = this.paymentMethodDao;
        }
        return paymentMethodDao;
    }

    @Override
    public final PaymentHistoryDao getPaymentHistoryDao() {
        PaymentHistoryDao_Impl paymentHistoryDao;
        if (this.paymentHistoryDao != null) {
            return this.paymentHistoryDao;
        }
        synchronized (this) {
            if (this.paymentHistoryDao == null) {
                // Nothing in this class resets the field, so once built, the same
                // PaymentHistoryDao_Impl is returned for the life of this instance.
                this.paymentHistoryDao = new PaymentHistoryDao_Impl(this);
            }
            paymentHistoryDao = this.paymentHistoryDao;
        }
        return paymentHistoryDao;
    }
}
