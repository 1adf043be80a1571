/*
 * Room database for merchant offers, exposed as one lazily built instance per process. getInstance
 * and Companion.getDatabase use double-checked locking on a shared lock, so threads that race on
 * first use still end up with a single instance. The access$ methods let the companion read and
 * write the private static fields.
 */
package com.albebex.wireless.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.MerchantOffersDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MerchantOffersDatabase extends RoomDatabase {
   public static final MerchantOffersDatabase.Companion Companion = new MerchantOffersDatabase.Companion((DefaultConstructorMarker)null);
   /**
    * volatile makes a fully built instance visible to threads that read it without taking the
    * lock.
    */
   private static volatile MerchantOffersDatabase instance;
   private static final Object lock = new Object();

   public abstract MerchantOffersDao getDao();

   public static MerchantOffersDatabase getInstance(Context context) {
      return Companion.getDatabase(context);
   }

   public static final MerchantOffersDatabase access$getInstance$cp() {
      return instance;
   }

   public static final Object access$getLock$cp() {
      return lock;
   }

   public static final void access$setInstance$cp(MerchantOffersDatabase database) {
      instance = database;
   }

   public static final class Companion {
      private Companion() {
      }

      private final MerchantOffersDatabase buildDatabase(Context context) {
         // Uses the application context so the instance holds no activity; with the destructive
         // fallback, a version change that has no matching migration drops and recreates the
         // tables, losing the stored offers.
         RoomDatabase database = Room.databaseBuilder(context.getApplicationContext(), MerchantOffersDatabase.class, "merchantoffersdatabase").fallbackToDestructiveMigration().build();
         Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(\n       …uctiveMigration().build()");
         return (MerchantOffersDatabase)database;
      }

      public final MerchantOffersDatabase getDatabase(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         MerchantOffersDatabase database = MerchantOffersDatabase.access$getInstance$cp();
         if (database == null) {
            synchronized (MerchantOffersDatabase.access$getLock$cp()) {
               // Read again inside the lock because another thread may have built the database
               // while this one was waiting.
               database = MerchantOffersDatabase.access$getInstance$cp();
               if (database == null) {
                  database = MerchantOffersDatabase.Companion.buildDatabase(context);
                  MerchantOffersDatabase.access$setInstance$cp(database);
               }
            }
         }
         return database;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
