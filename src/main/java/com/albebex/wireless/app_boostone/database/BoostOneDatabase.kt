/*
 * Room database class that hands out one DAO per data area, from users and points through
 * notifications, settings and tokens; callers get a DAO here and query through it.
 */
package com.albebex.wireless.app_boostone.database

import userdb.UserDao
import pointsdb.PointsDao
import challengedb.ChallengeDao
import linkdb.LinkDao
import profiledb.ProfileDao
import sessiondb.SessionDao
import notificationdb.NotificationDao
import settingsdb.SettingsDao
import tokendb.TokenDao

import androidx.room.RoomDatabase

// Classe abstrata principal da base de dados
abstract class BoostOneDatabase : RoomDatabase() {

    /**
     * Room generates the bodies of these abstract getters, so none is implemented in this class.
     */
    abstract fun userDao(): UserDao

    abstract fun pointsDao(): PointsDao

    abstract fun challengeDao(): ChallengeDao

    abstract fun linkDao(): LinkDao

    abstract fun profileDao(): ProfileDao

    abstract fun sessionDao(): SessionDao

    abstract fun notificationDao(): NotificationDao

    abstract fun settingsDao(): SettingsDao

    abstract fun tokenDao(): TokenDao
}
