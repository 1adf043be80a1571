package com.albebex.wireless.boostone.database

import account.AccountDao
import androidx.room.RoomDatabase
import order.OrderDao
import shipments.ShipmentDao
import subscriptions.SubscriptionDao

/**
 * The signed-in user's data that sign-in stores and the splash and home read: the tables `accounts`,
 * `subscriptions`, `shipments` and `order_history` of [BoostDatabase] (whose generated code was made for
 * another set of DAOs and is not built).
 */
abstract class SessionDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao

    abstract fun subscriptionDao(): SubscriptionDao

    abstract fun shipmentDao(): ShipmentDao

    abstract fun orderDao(): OrderDao
}
