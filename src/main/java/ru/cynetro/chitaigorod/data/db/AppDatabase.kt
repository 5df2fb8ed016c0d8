package ru.cynetro.chitaigorod.data.db

import data.cache.CityCache
import data.cache.UserCache
import persistence.BaseDatabase

/**
 * Abstract; the concrete database class supplies both accessors below.
 */
abstract class AppDatabase : BaseDatabase() {

    abstract fun userDao(): CityCache

    abstract fun cacheDao(): UserCache

    companion object
}
