package ru.cynetro.chitaigorod.data.db;

import androidx.room.InvalidationTracker;

import b2.g_2;
import b2.s_2;
import b2.u_2;

import data.cache.CityCache;
import cache.CityCacheImpl;
import data.cache.UserCache;
import cache.UserCacheImpl;

import g2.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    private volatile UserCache userCache;
    private volatile CityCache cityCache;

    @Override
    public CityCache cityCache() {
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

    @Override
    public UserCache userCache() {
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

    @Override
    protected InvalidationTracker g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "City","user");
    }

    @Override
    protected h_2 h(g_2 config) {
        final u_2 _openCallback = new u_2(config, new u_2.b_2(1) {
            @Override
            public void a(g2.g_2 _db) {
                _db.J("CREATE TABLE IF NOT EXISTS `City` (`id` TEXT NOT NULL, `name` TEXT, `lat` REAL, `lng` REAL, PRIMARY KEY(`id`))");
                _db.J("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `body` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.J("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.J("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aac51e11024fb25e954c0eaf12063682')");
            }

            @Override
            public void b(g2.g_2 _db) {
                _db.J("DROP TABLE IF EXISTS `City`");
                _db.J("DROP TABLE IF EXISTS `user`");
                if (AppDatabase_Impl.this.h != null) {
                    for (s_2.b_2 _cb : AppDatabase_Impl.this.h) {
                        _cb.b(_db);
                    }
                }
            }

            @Override
            public void c(g2.g_2 _db) {
                if (AppDatabase_Impl.this.h != null) {
                    for (s_2.b_2 _cb : AppDatabase_Impl.this.h) {
                        _cb.a(_db);
                    }
                }
            }

            @Override
            public void d(g2.g_2 _db) {
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.w(_db);
                if (AppDatabase_Impl.this.h != null) {
                    for (s_2.b_2 _cb : AppDatabase_Impl.this.h) {
                        _cb.c(_db);
                    }
                }
            }

            @Override
            public void e(g2.g_2 _db) {
            }

            @Override
            public void f(g2.g_2 _db) {
                d2.b_2.b(_db);
            }

            @Override
            public u_2.c_2 g(g2.g_2 _db) {
                final HashMap<String, d2.e_2.a_2> _columnsCity = new HashMap<String, d2.e_2.a_2>(4);
                _columnsCity.put("id", new d2.e_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsCity.put("name", new d2.e_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsCity.put("lat", new d2.e_2.a_2("lat", "REAL", false, 0, null, 1));
                _columnsCity.put("lng", new d2.e_2.a_2("lng", "REAL", false, 0, null, 1));
                final HashSet<d2.e_2.c_2> _foreignKeysCity = new HashSet<d2.e_2.c_2>(0);
                final HashSet<d2.e_2.e_3> _indicesCity = new HashSet<d2.e_2.e_3>(0);
                final d2.e_2 _infoCity = new d2.e_2("City", _columnsCity, _foreignKeysCity, _indicesCity);
                final d2.e_2 _existingCity = d2.e_2.a(_db, "City");
                if (!_infoCity.equals(_existingCity)) {
                    return new u_2.c_2(false, "City(ru.cynetro.chitaigorod.data.model.City).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                final HashMap<String, d2.e_2.a_2> _columnsUser = new HashMap<String, d2.e_2.a_2>(2);
                _columnsUser.put("id", new d2.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsUser.put("body", new d2.e_2.a_2("body", "TEXT", true, 0, null, 1));
                final HashSet<d2.e_2.c_2> _foreignKeysUser = new HashSet<d2.e_2.c_2>(0);
                final HashSet<d2.e_2.e_3> _indicesUser = new HashSet<d2.e_2.e_3>(0);
                final d2.e_2 _infoUser = new d2.e_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final d2.e_2 _existingUser = d2.e_2.a(_db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    return new u_2.c_2(false, "user(ru.cynetro.chitaigorod.data.db.entities.UserEntity).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                return new u_2.c_2(true, null);
            }
        }, "aac51e11024fb25e954c0eaf12063682", "92ee3d5759de84ffb9843c283fceec5a");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
                .c(config.b)
                .b(_openCallback)
                .a();
        return config.c.a(_sqliteConfig);
    }

    @Override
    public List<c2.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public Set<Class<Object>> p() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<>();
        _typesMap.put(UserCache.class, UserCacheImpl.getRequiredConverters());
        _typesMap.put(CityCache.class, CityCacheImpl.getRequiredConverters());
        return _typesMap;
    }
}
