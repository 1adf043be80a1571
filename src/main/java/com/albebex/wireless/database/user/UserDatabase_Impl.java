/*
 * Builds the open helper for a database holding one User table, and answers the base class's other
 * queries about tables, DAOs, converters and migrations. createOpenHelper wraps an anonymous
 * callback that creates, drops, validates and reopens the User table. It passes that callback,
 * with the configuration's context and name, to the factory stored in the configuration. onOpen
 * stores the open handle in mDatabase and sets up the invalidation tracker from
 * createInvalidationTracker, which watches only User. clearAllTables and userDao then work against
 * that same database object, the DAO being built lazily and shared.
 */
package com.albebex.wireless.database.user;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import t4.h_2;
import t4.n_2;
import t4.o_2;

public final class UserDatabase_Impl extends UserDatabase {
    public volatile v8.UserDao_Impl cachedUserDao;

    @Override
    public final x4.b_2 createOpenHelper(h_2 configuration) {
        // Schema version 4 with its identity hash and legacy hash
        o_2 openHelperCallback = new o_2(configuration, new o_2.a_2(4) {
            @Override
            public final void dropAllTables(x4.a_2 db) {
                // Only User is dropped; room_master_table is left in place. After that, each
                // registered callback is only checked for null, so a null entry in mCallbacks
                // throws NullPointerException and no callback method is invoked.
                db.A("DROP TABLE IF EXISTS `User`");
                List<n_2.b_2> list = UserDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(UserDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void createAllTables(x4.a_2 db) {
                // Every column except userImage and id is NOT NULL, and onValidateSchema expects
                // exactly this column set, so a change here needs the matching change in that map.
                db.A("CREATE TABLE IF NOT EXISTS `User` (`userName` TEXT NOT NULL, `userImage` BLOB, `pushNotification` INTEGER NOT NULL, `accountId` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `email` TEXT NOT NULL, `accountStatus` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `postCode` TEXT NOT NULL, `isLegacy` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed primary key keeps a single identity row however
                // often this runs; the hash written must equal the first string passed to the o_2
                // constructor below.
                db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c8353c14200277ce67b134957a16030')");
            }

            @Override
            public final void onCreate(x4.a_2 db) {
                List<n_2.b_2> list = UserDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(UserDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(x4.a_2 db) {
                // The handle is stored before the tracker is initialised and before any callback
                // runs, so both work with this db as the current database.
                UserDatabase_Impl.this.mDatabase = db;
                UserDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<n_2.b_2> list = UserDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        UserDatabase_Impl.this.mCallbacks.get(i).a(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(x4.a_2 db) {
                v4.c_2.a(db);
            }

            @Override
            public final void onPostMigrate(x4.a_2 db) {
            }

            // Compares the expected User table layout with the one found in the database
            @Override
            public final o_2.b_2 onValidateSchema(x4.a_2 db) {
                // Sized for the eleven columns. In each entry the third argument is true exactly
                // where the CREATE statement says NOT NULL, and the fourth is 1 only for id, the
                // primary key; for example userImage is BLOB with false and 0.
                HashMap<String, v4.d_2.a_2> hashMap = new HashMap<>(11);
                hashMap.put("userName", new v4.d_2.a_2("userName", "TEXT", true, 0, null, 1));
                hashMap.put("userImage", new v4.d_2.a_2("userImage", "BLOB", false, 0, null, 1));
                hashMap.put("pushNotification", new v4.d_2.a_2("pushNotification", "INTEGER", true, 0, null, 1));
                hashMap.put("accountId", new v4.d_2.a_2("accountId", "TEXT", true, 0, null, 1));
                hashMap.put("phoneNumber", new v4.d_2.a_2("phoneNumber", "TEXT", true, 0, null, 1));
                hashMap.put("email", new v4.d_2.a_2("email", "TEXT", true, 0, null, 1));
                hashMap.put("accountStatus", new v4.d_2.a_2("accountStatus", "TEXT", true, 0, null, 1));
                hashMap.put("refreshToken", new v4.d_2.a_2("refreshToken", "TEXT", true, 0, null, 1));
                hashMap.put("postCode", new v4.d_2.a_2("postCode", "TEXT", true, 0, null, 1));
                hashMap.put("isLegacy", new v4.d_2.a_2("isLegacy", "INTEGER", true, 0, null, 1));
                hashMap.put("id", new v4.d_2.a_2("id", "INTEGER", false, 1, null, 1));
                v4.d_2 expected = new v4.d_2("User", hashMap, new HashSet<v4.d_2.b_2>(0), new HashSet<v4.d_2.d_3>(0));
                v4.d_2 existing = v4.d_2.a(db, "User");
                if (expected.equals(existing)) {
                    return new o_2.b_2(true, null);
                }
                // On mismatch the message names the table and its entity class and prints both
                // layouts, the expected one first.
                return new o_2.b_2(false, "User(com.albebex.wireless.model.User).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "2c8353c14200277ce67b134957a16030", "b69129e36d414b529b74c09ec7970bb2");
        // Only a null context is rejected here, before the factory in configuration.a is asked to
        // build the helper.
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new x4.b_2.b_3(context, name, openHelperCallback, false));
    }

    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, and User is the only table name given to the tracker.
        return new androidx.room.InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "User");
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        x4.a_2 db = super.getOpenHelper().m0();
        try {
            // The delete runs in a transaction; if it throws, setTransactionSuccessful is skipped
            // and endTransaction in finally closes the transaction without marking it successful.
            super.beginTransaction();
            db.A("DELETE FROM `User`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs even after a failed delete: the checkpoint statement's result is closed at
            // once, and VACUUM is issued only when db.O0() returns false.
            db.n0("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.O0()) {
                db.A("VACUUM");
            }
        }
    }

    @Override // com.albebex.wireless.database.user.UserDatabase
    public final v8.UserDao userDao() {
        v8.UserDao_Impl dao;
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside synchronized stops two threads from each building one, so every
        // caller gets the same UserDao_Impl.
        if (this.cachedUserDao != null) {
            return this.cachedUserDao;
        }
        synchronized (this) {
            if (this.cachedUserDao == null) {
                this.cachedUserDao = new v8.UserDao_Impl(this);
            }
            dao = this.cachedUserDao;
        }
        return dao;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(v8.UserDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final List<u4.b_2> getAutoMigrations(Map<Class<? extends u4.a_2>, u4.a_2> map) {
        return Arrays.asList(new u4.b_2[0]);
    }

    @Override
    public final Set<Class<? extends u4.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
