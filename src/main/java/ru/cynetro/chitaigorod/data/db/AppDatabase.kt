/*
 * Declares the Room database base class, whose abstract accessors hand out a CityCache and a
 * UserCache.
 */
package ru.cynetro.chitaigorod.data.db

import data.cache.CityCache
import data.cache.UserCache
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): CityCache

    abstract fun cacheDao(): UserCache

    companion object
}
