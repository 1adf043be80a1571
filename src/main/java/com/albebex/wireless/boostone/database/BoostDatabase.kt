/*
 * Declares the main Room database as an abstract class whose 22 abstract accessors each return a
 * DAO for one data area, such as accounts, plans, payments, messages or features. Callers get a
 * DAO from a database instance and run their queries through it. Log records are kept in the
 * separate LogsDatabase.
 */
package com.albebex.wireless.boostone.database

import banner.BannerDao

import dao.TransactionDao
import dao.NotificationDao
import dao.DeviceDao
import dao.ProfileDao
import dao.SettingsDao
import dao.ContactDao
import dao.MessageDao

import androidx.room.RoomDatabase

import payment.PaymentMethodDao

import offer.OfferDao

abstract class BoostDatabase : RoomDatabase() {
    abstract fun accountDao(): account.AccountDao

    abstract fun planDao(): dao.PlanDao

    abstract fun usageDao(): usage.UsageDao

    abstract fun paymentDao(): payment.PaymentDao

    abstract fun notificationDao(): NotificationDao

    abstract fun offerDao(): OfferDao

    abstract fun deviceDao(): DeviceDao

    abstract fun addOnDao(): addon.AddOnDao

    abstract fun subscriberDao(): subscriber.SubscriberDao

    abstract fun rewardDao(): reward.RewardDao

    abstract fun profileDao(): ProfileDao

    abstract fun settingsDao(): SettingsDao

    abstract fun bannerDao(): BannerDao

    abstract fun orderDao(): order.OrderDao

    abstract fun contactDao(): ContactDao

    abstract fun messageDao(): MessageDao

    abstract fun promotionDao(): promotion.PromotionDao

    /**
     * Payment methods have their own DAO, separate from paymentDao.
     */
    abstract fun paymentMethodDao(): PaymentMethodDao

    abstract fun billDao(): bill.BillDao

    abstract fun transactionDao(): TransactionDao

    abstract fun ticketDao(): ticket.TicketDao

    abstract fun featureDao(): feature.FeatureDao
}
