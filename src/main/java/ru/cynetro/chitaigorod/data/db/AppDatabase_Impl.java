/*
 * Implements the Room database for two tables, City and user. It builds the open helper whose
 * delegate creates, drops, validates and reacts to the opening of that schema, and it hands out
 * one lazily created cache object per cache type. Each cache accessor uses double-checked locking
 * on a volatile field, so concurrent callers share one instance. clearAllTables empties both
 * tables in one transaction, and the invalidation tracker watches the same two table names. The
 * schema is at version 1, and no migrations or auto-migration specs are declared.
 */
package ru.cynetro.chitaigorod.data.db;

import androidx.room.InvalidationTracker;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import data.cache.CityCache;
import cache.CityCacheImpl;
import data.cache.UserCache;
import cache.UserCacheImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked first check in the accessors sees a fully built instance; each
     * field stays null until its accessor is first called.
     */
    private volatile UserCache userCache;
    private volatile CityCache cityCache;

    /**
     * Returns the CityCache, creating a CityCacheImpl bound to this database on first use. The
     * second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    @Override
    public CityCache userDao() {
        if (cityCache != null) {
            return cityCache;
        }
        synchronized (this) {
            if (cityCache == null) {
                cityCache = new CityCacheImpl(this);
            }
            return cityCache;
        }
    }

    /**
     * Uses the same double-checked pattern as the method above, for the UserCache backed by
     * UserCacheImpl.
     */
    @Override
    public UserCache cacheDao() {
        if (userCache != null) {
            return userCache;
        }
        synchronized (this) {
            if (userCache == null) {
                userCache = new UserCacheImpl(this);
            }
            return userCache;
        }
    }

    /**
     * Deletes every row of both tables. It must not run on the main thread, because the assertion
     * throws there.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes run in one transaction, so either both tables are emptied or, if a
            // statement throws, the transaction is not marked successful.
            _db.execSQL("DELETE FROM `City`");
            _db.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally rolls it back when setTransactionSuccessful was
            // not reached. The full WAL checkpoint then writes changes into the main file, and
            // VACUUM runs only outside an enclosing transaction, because SQLite rejects VACUUM
            // inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!super.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Registers City and user with the tracker so that observers are notified when either table
     * changes; the maps are empty because there are no shadow tables or views.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "City","user");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries schema version 1. The hash strings passed after it are what
        // RoomOpenHelper compares with the value stored in room_master_table to detect a schema
        // change.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` TEXT NOT NULL, `name` TEXT, `lat` REAL, `lng` REAL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `body` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table stores the identity hash written at creation, which later
                // opens read back to check the schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aac51e11024fb25e954c0eaf12063682')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `City`");
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                // Callbacks registered on the database get onDestructiveMigration after the tables
                // are dropped; a null list means none were registered.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback _cb : AppDatabase_Impl.this.mCallbacks) {
                        _cb.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback _cb : AppDatabase_Impl.this.mCallbacks) {
                        _cb.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference is stored and the tracker initialised before the user
                // onOpen callbacks run, so those callbacks can already query through Room.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback _cb : AppDatabase_Impl.this.mCallbacks) {
                        _cb.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds on disk. The first mismatch returns an invalid result whose message shows
                // both shapes, so user is not checked when City already fails. In each Column,
                // true marks NOT NULL, and the next number is the primary-key position: 1 for id,
                // 0 otherwise.
                final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(4);
                _columnsCity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCity.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, 1));
                _columnsCity.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCity = new TableInfo("City", _columnsCity, _foreignKeysCity, _indicesCity);
                final TableInfo _existingCity = TableInfo.read(_db, "City");
                if (!_infoCity.equals(_existingCity)) {
                    return new RoomOpenHelper.ValidationResult(false, "City(ru.cynetro.chitaigorod.data.model.City).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(2);
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUser.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(ru.cynetro.chitaigorod.data.db.entities.UserEntity).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "aac51e11024fb25e954c0eaf12063682", "92ee3d5759de84ffb9843c283fceec5a");
        // The helper is created through the configured factory, with this RoomOpenHelper as its
        // callback, so the delegate above is driven on create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so an empty list is returned and the supplied specs map
        // is ignored.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each cache interface to the type converters its implementation requires, so Room
        // can check that they were supplied when the database is built.
        final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<>();
        _typesMap.put(UserCache.class, UserCacheImpl.getRequiredConverters());
        _typesMap.put(CityCache.class, CityCacheImpl.getRequiredConverters());
        return _typesMap;
    }
}
