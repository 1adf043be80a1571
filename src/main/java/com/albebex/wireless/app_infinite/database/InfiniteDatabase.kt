/*
 * Abstract Room database declaring eighteen abstract accessors, each returning one DAO type; a
 * concrete subclass supplies their bodies. The DAO types come from several packages: Dao04 and
 * Dao14 share one, Dao06 and Dao10 share another, and Dao09 comes from the links package.
 */
package com.albebex.wireless.app_infinite.database

import androidx.room.RoomDatabase
import dao01.Dao01
import dao02.Dao02
import dao03.Dao03
import dao04.Dao04
import dao04.Dao14
import dao05.Dao05
import dao06.Dao06
import dao06.Dao10
import dao07.Dao07
import dao08.Dao08
import dao11.Dao11
import dao12.Dao12
import dao13.Dao13
import dao15.Dao15
import dao16.Dao16
import dao17.Dao17
import dao18.Dao18
import links.Dao09

/**
 * Room database exposing the app's DAOs.
 */
abstract class InfiniteDatabase : RoomDatabase() {
    abstract fun getDao01(): Dao01
    abstract fun getDao02(): Dao02
    abstract fun getDao03(): Dao03
    abstract fun getDao04(): Dao04
    abstract fun getDao05(): Dao05
    abstract fun getDao06(): Dao06
    abstract fun getDao07(): Dao07
    abstract fun getDao08(): Dao08
    abstract fun getDao09(): Dao09
    abstract fun getDao10(): Dao10
    abstract fun getDao11(): Dao11
    abstract fun getDao12(): Dao12
    abstract fun getDao13(): Dao13
    abstract fun getDao14(): Dao14
    abstract fun getDao15(): Dao15
    abstract fun getDao16(): Dao16
    abstract fun getDao17(): Dao17
    abstract fun getDao18(): Dao18
}
