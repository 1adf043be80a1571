/*
 * Declares a Room database that hands out one DAO per table through nine abstract getters, for
 * remote config, tokens, auth, customers, calls, messages, usage limits, cart items and
 * registration.
 */
package com.albebex.wireless.database

import androidx.room.RoomDatabase

import authinfo.TBLAuthInfoDao

import callhistory.TBLCallHistoryDao

import customerdetails.TBLCustomerDetailsDao

import limitusage.TBLLimitUsageDao

import message.TBLMessageDao

import registration.TBLRegistrationDetailsDao

import remoteconfig.TBLRemoteConfigDao

import servicecart.TBLServiceCartItemDao

import token.TBLBoostOneTokenDao

abstract class BoostOneDatabase : RoomDatabase() {

    /**
     * The ordinal getter names say nothing about the table, so pick a getter by its return type,
     * e.g. getPrimaryDao gives the remote config DAO.
     */
    abstract fun getPrimaryDao(): TBLRemoteConfigDao
    abstract fun getSecondaryDao(): TBLBoostOneTokenDao
    abstract fun getTertiaryDao(): TBLAuthInfoDao
    abstract fun getQuaternaryDao(): TBLCustomerDetailsDao
    abstract fun getQuinaryDao(): TBLCallHistoryDao
    abstract fun getSenaryDao(): TBLMessageDao
    abstract fun getSeptenaryDao(): TBLLimitUsageDao
    abstract fun getOctonaryDao(): TBLServiceCartItemDao
    abstract fun getNonaryDao(): TBLRegistrationDetailsDao

}
