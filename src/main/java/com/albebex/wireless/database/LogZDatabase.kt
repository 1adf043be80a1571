/*
 * Room database base type that declares one accessor, for the LogDao.
 */
package com.albebex.wireless.database

import androidx.room.RoomDatabase
import logs.LogDao

abstract class LogZDatabase: RoomDatabase() {
    abstract fun logDao(): LogDao
}
