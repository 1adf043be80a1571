/*
 * Wires a Room database over nine tables: it builds the open helper around a delegate and a pair
 * of schema hashes, registers the tables with an invalidation tracker, supplies twenty-four
 * auto-migrations and hands out nine lazily built DAOs. Each DAO accessor locks on this instance
 * and caches its DAO in a volatile field, so every caller after the first gets the same object.
 * clearAllTables empties all nine tables in one transaction and then checkpoints and compacts the
 * file. Three static getters hand out mCallbacks and one more stores the opened database.
 */
package com.albebex.wireless.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import account.AccountDao;
import account.AccountDao_Impl;

import billdetail.BillDetailDao_Impl;

import datajournal.DataJournalDao;

import delegates.OpenHelperDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

import paymenthistory.PaymentHistoryDao;
import paymenthistory.PaymentHistoryDao_Impl;

import paymentmethod.PaymentMethodDao;
import paymentmethod.PaymentMethodDao_Impl;

import points.PointsDao;
import points.PointsDao_Impl;

import subscription.SubscriptionDao_Impl;

import usagebalance.UsageBalanceDao;
import usagebalance.UsageBalanceDao_Impl;

import user.UserDao;
import user.UserDao_Impl;

public final class BoostOneDatabase_Impl extends BoostOneDatabase {
    /**
     * Each cached DAO field is volatile so the unlocked null check in its accessor sees either
     * null or a fully constructed instance, never a partly built one; a field stays null until its
     * accessor is first called.
     */
    public volatile AccountDao_Impl accountDaoInstance;
    public volatile BillDetailDao_Impl billDetailDaoInstance;
    public volatile DataJournalDao dataJournalDaoInstance;
    public volatile PointsDao_Impl pointsDaoInstance;
    public volatile SubscriptionDao_Impl subscriptionDaoInstance;
    public volatile UserDao_Impl userDaoInstance;
    public volatile UsageBalanceDao_Impl usageBalanceDaoInstance;
    public volatile PaymentMethodDao_Impl paymentMethodDaoInstance;
    public volatile PaymentHistoryDao_Impl paymentHistoryDaoInstance;

    // Accessors for the open helper delegate, which cannot reach the protected fields from its own package
    public static List getCallbacksForDrop(BoostOneDatabase_Impl impl) {
        // All three getters return the same mCallbacks list object itself rather than building a
        // new list.
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(BoostOneDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(BoostOneDatabase_Impl impl, FrameworkSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List getCallbacksForOpen(BoostOneDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Lists the nine table names to watch, and the two empty maps declare no shadow tables and
        // no views; a table that exists in the schema but is missing here never notifies its
        // observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "accounts", "bill_details", "data_journal", "points", "subscriptions", "users", "usage_balances", "payment_methods", "payment_history");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // RoomOpenHelper checks these two hash strings against the identity recorded in an
        // existing database file and throws when neither matches, so they must change together
        // with the schema.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(this, 27, 1), "3920f31634136cee3f0dece259e06df2", "0dff42cbe40ca52c3c30242eff16da13");
        Context context = databaseConfiguration.a;
        // The helper configuration is assembled from the app context, a value copied from
        // databaseConfiguration and roomOpenHelper, then handed to databaseConfiguration.c, whose
        // result is returned as the open helper.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(context);
        builder.b = databaseConfiguration.b;
        builder.c = roomOpenHelper;
        SupportSQLiteOpenHelper.Configuration config = builder.build();
        return databaseConfiguration.c.a(config);
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Calling this from the main thread fails here, before any table is touched, unless the
        // configuration allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).c();
        try {
            // All nine DELETE statements share one transaction: if any throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back, so
            // the tables are never left partly cleared.
            super.beginTransaction();
            db.K("DELETE FROM `accounts`");
            db.K("DELETE FROM `bill_details`");
            db.K("DELETE FROM `data_journal`");
            db.K("DELETE FROM `points`");
            db.K("DELETE FROM `subscriptions`");
            db.K("DELETE FROM `users`");
            db.K("DELETE FROM `usage_balances`");
            db.K("DELETE FROM `payment_methods`");
            db.K("DELETE FROM `payment_history`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs on success and failure alike; the checkpoint moves the
            // write-ahead log back into the main file, and its cursor is closed at once because
            // only the side effect is needed.
            super.endTransaction();
            db.g0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM, which rebuilds the file to release freed pages, is not allowed inside an
            // open transaction, so it runs only after endTransaction and only when db.x0() returns
            // false.
            if (!db.x0()) {
                db.K("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        // Each DAO key maps to an empty list, declaring that none of them needs a type converter
        // supplied when the database is built.
        HashMap map = new HashMap();
        map.put(AccountDao.class, Collections.emptyList());
        map.put(BillDetailDao_Impl.class, Collections.emptyList());
        map.put(DataJournalDao.class, Collections.emptyList());
        map.put(PointsDao.class, Collections.emptyList());
        map.put(SubscriptionDao_Impl.class, Collections.emptyList());
        map.put(UserDao.class, Collections.emptyList());
        map.put(UsageBalanceDao.class, Collections.emptyList());
        map.put(PaymentMethodDao.class, Collections.emptyList());
        map.put(PaymentHistoryDao.class, Collections.emptyList());
        return map;
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        // An empty set means no auto-migration needs a spec object from the builder.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map specs) {
        // Each of the twenty-four migrations is built with no arguments, which fits the empty spec
        // set; Room matches them by their own start and end versions.
        ArrayList autoMigrationList = new ArrayList();
        autoMigrationList.add(new AutoMigration1());
        autoMigrationList.add(new AutoMigration2());
        autoMigrationList.add(new AutoMigration3());
        autoMigrationList.add(new AutoMigration4());
        autoMigrationList.add(new AutoMigration5());
        autoMigrationList.add(new AutoMigration6());
        autoMigrationList.add(new AutoMigration7());
        autoMigrationList.add(new AutoMigration8());
        autoMigrationList.add(new AutoMigration9());
        autoMigrationList.add(new AutoMigration10());
        autoMigrationList.add(new AutoMigration11());
        autoMigrationList.add(new AutoMigration12());
        autoMigrationList.add(new AutoMigration13());
        autoMigrationList.add(new AutoMigration14());
        autoMigrationList.add(new AutoMigration15());
        autoMigrationList.add(new AutoMigration16());
        autoMigrationList.add(new AutoMigration17());
        autoMigrationList.add(new AutoMigration18());
        autoMigrationList.add(new AutoMigration19());
        autoMigrationList.add(new AutoMigration20());
        autoMigrationList.add(new AutoMigration21());
        autoMigrationList.add(new AutoMigration22());
        autoMigrationList.add(new AutoMigration23());
        autoMigrationList.add(new AutoMigration24());
        return autoMigrationList;
    }

    @Override
    public final AccountDao accountDao() {
        AccountDao_Impl accountDao_Impl;
        // Double-checked locking: the first read skips the lock once the DAO exists, and the
        // second check under the lock stops two threads that both saw null from building two DAOs.
        // The local holds the value read inside the lock so the return does not reread the field.
        if (this.accountDaoInstance != null) {
            return this.accountDaoInstance;
        }
        synchronized (this) {
            if (this.accountDaoInstance == null) {
                this.accountDaoInstance = new AccountDao_Impl(this);
            }
            accountDao_Impl = this.accountDaoInstance;
        }
        return accountDao_Impl;
    }

    /**
     * Same lazy pattern as accountDao, but the override returns the concrete class rather than an
     * interface.
     */
    @Override
    public final BillDetailDao_Impl billDetailDao() {
        BillDetailDao_Impl billDetailDao_Impl;
        if (this.billDetailDaoInstance != null) {
            return this.billDetailDaoInstance;
        }
        synchronized (this) {
            if (this.billDetailDaoInstance == null) {
                this.billDetailDaoInstance = new BillDetailDao_Impl(this);
            }
            billDetailDao_Impl = this.billDetailDaoInstance;
        }
        return billDetailDao_Impl;
    }

    /**
     * Built once on first call and shared afterwards, like the other DAO accessors.
     */
    @Override
    public final UsageBalanceDao usageBalanceDao() {
        UsageBalanceDao_Impl usageBalanceDao_Impl;
        if (this.usageBalanceDaoInstance != null) {
            return this.usageBalanceDaoInstance;
        }
        synchronized (this) {
            if (this.usageBalanceDaoInstance == null) {
                this.usageBalanceDaoInstance = new UsageBalanceDao_Impl(this);
            }
            usageBalanceDao_Impl = this.usageBalanceDaoInstance;
        }
        return usageBalanceDao_Impl;
    }

    @Override
    public final PaymentHistoryDao paymentHistoryDao() {
        PaymentHistoryDao_Impl paymentHistoryDao_Impl;
        if (this.paymentHistoryDaoInstance != null) {
            return this.paymentHistoryDaoInstance;
        }
        synchronized (this) {
            if (this.paymentHistoryDaoInstance == null) {
                this.paymentHistoryDaoInstance = new PaymentHistoryDao_Impl(this);
            }
            paymentHistoryDao_Impl = this.paymentHistoryDaoInstance;
        }
        return paymentHistoryDao_Impl;
    }

    @Override
    public final PaymentMethodDao paymentMethodDao() {
        PaymentMethodDao_Impl paymentMethodDao_Impl;
        if (this.paymentMethodDaoInstance != null) {
            return this.paymentMethodDaoInstance;
        }
        synchronized (this) {
            if (this.paymentMethodDaoInstance == null) {
                this.paymentMethodDaoInstance = new PaymentMethodDao_Impl(this);
            }
            paymentMethodDao_Impl = this.paymentMethodDaoInstance;
        }
        return paymentMethodDao_Impl;
    }

    /**
     * Here the field and the built object both use the DataJournalDao type itself, constructed
     * directly with this database.
     */
    @Override
    public final DataJournalDao dataJournalDao() {
        DataJournalDao dataJournalDao;
        if (this.dataJournalDaoInstance != null) {
            return this.dataJournalDaoInstance;
        }
        synchronized (this) {
            if (this.dataJournalDaoInstance == null) {
                this.dataJournalDaoInstance = new DataJournalDao(this);
            }
            dataJournalDao = this.dataJournalDaoInstance;
        }
        return dataJournalDao;
    }

    @Override
    public final PointsDao pointsDao() {
        PointsDao_Impl pointsDao_Impl;
        if (this.pointsDaoInstance != null) {
            return this.pointsDaoInstance;
        }
        synchronized (this) {
            if (this.pointsDaoInstance == null) {
                this.pointsDaoInstance = new PointsDao_Impl(this);
            }
            pointsDao_Impl = this.pointsDaoInstance;
        }
        return pointsDao_Impl;
    }

    @Override
    public final UserDao userDao() {
        UserDao_Impl userDao_Impl;
        if (this.userDaoInstance != null) {
            return this.userDaoInstance;
        }
        synchronized (this) {
            if (this.userDaoInstance == null) {
                this.userDaoInstance = new UserDao_Impl(this);
            }
            userDao_Impl = this.userDaoInstance;
        }
        return userDao_Impl;
    }

    /**
     * Last of the nine accessors; all of them lock on this, so building one DAO briefly blocks
     * first calls to the others.
     */
    @Override
    public final SubscriptionDao_Impl subscriptionDao() {
        SubscriptionDao_Impl subscriptionDao_Impl;
        if (this.subscriptionDaoInstance != null) {
            return this.subscriptionDaoInstance;
        }
        synchronized (this) {
            if (this.subscriptionDaoInstance == null) {
                this.subscriptionDaoInstance = new SubscriptionDao_Impl(this);
            }
            subscriptionDao_Impl = this.subscriptionDaoInstance;
        }
        return subscriptionDao_Impl;
    }
}
