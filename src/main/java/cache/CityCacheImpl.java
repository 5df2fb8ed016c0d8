package cache;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import data.cache.CityCache;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.cynetro.chitaigorod.data.model.City;
import ru.cynetro.chitaigorod.data.model.Coord;

public final class CityCacheImpl implements CityCache {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<City> __insertionAdapterOfCity;

    private final EntityDeletionOrUpdateAdapter<City> __deletionAdapterOfCity;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public CityCacheImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCity = new EntityInsertionAdapter<City>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `City` (`id`,`name`,`lat`,`lng`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, City entity) {
                statement.bindString(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                final Coord _tmpCoords = entity.getCoords();
                if (_tmpCoords != null && _tmpCoords.getLat() != null) {
                    statement.bindDouble(3, _tmpCoords.getLat());
                } else {
                    statement.bindNull(3);
                }
                if (_tmpCoords != null && _tmpCoords.getLng() != null) {
                    statement.bindDouble(4, _tmpCoords.getLng());
                } else {
                    statement.bindNull(4);
                }
            }
        };
        this.__deletionAdapterOfCity = new EntityDeletionOrUpdateAdapter<City>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `City` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, City entity) {
                statement.bindString(1, entity.getId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM City";
            }
        };
    }

    @Override
    public void saveCity(City city) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCity.insert(city);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeCity(City city) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfCity.handle(city);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public Single<City> getCity() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM City LIMIT 1", 0);
        return RxRoom.createSingle(new Callable<City>() {
            @Override
            public City call() throws Exception {
                final City _result = readCity(_statement);
                if (_result == null) {
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                }
                return _result;
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<City> observeCity() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM City LIMIT 1", 0);
        return RxRoom.createFlowable(__db, false, new String[] {"City"}, new Callable<City>() {
            @Override
            public City call() throws Exception {
                return readCity(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private City readCity(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final String _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final Double _tmpLat = _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getDouble(_cursorIndexOfLat);
            final Double _tmpLng = _cursor.isNull(_cursorIndexOfLng) ? null : _cursor.getDouble(_cursorIndexOfLng);
            // An embedded object whose columns are all null reads back as null.
            final Coord _tmpCoords = _tmpLat == null && _tmpLng == null ? null : new Coord(_tmpLat, _tmpLng);
            return new City(_tmpId, _tmpName, _tmpCoords);
        } finally {
            _cursor.close();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
