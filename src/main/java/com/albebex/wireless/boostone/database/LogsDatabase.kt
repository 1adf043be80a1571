/*
 * Keeps log records in their own Room database, reached through logsDao.
 */
package com.albebex.wireless.boostone.database

import dao.LogsDao

import androidx.room.RoomDatabase

abstract class LogsDatabase: RoomDatabase() {
    abstract fun logsDao(): LogsDao
}
