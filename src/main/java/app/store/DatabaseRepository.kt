package app.store

import android.content.Context
import app.rx.AppSchedulers
import androidx.room.Room
import io.reactivex.Flowable
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.db.AppDatabase
import ru.cynetro.chitaigorod.data.db.entities.UserEntity
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.User

class DatabaseRepository(private val context: Context) {
    /**
     * Opened once per repository instance on the file "bookshop.db"; getDatabase returns this same
     * instance. The start clears the cache from the main thread (splash), so main-thread queries
     * are allowed.
     */
    private val database: AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "bookshop.db").allowMainThreadQueries().build()

    fun clearCache() {
        database.cacheDao().clear()
    }

    fun clearCacheInBackground() {
        // clearCache runs inside the Single's callable, not on the calling thread at this point.
        Single.fromCallable { clearCache() }.subscribeOn(
            AppSchedulers.background()
        ).subscribe()
    }

    /**
     * Each emission keeps only the first user, because NonEmptyList keeps one element; an empty
     * result emits an empty list.
     */
    fun getUsers(): Flowable<NonEmptyList<User>> = database.cacheDao().getUser()
        .map { it.map(UserEntity::toUser) }
        .map { NonEmptyList(it) }

    fun saveUser(user: User) {
        database.cacheDao().saveUser(UserEntity.fromUser(user))
    }

    fun observeCities(): Flowable<City> = database.userDao().observeCity()

    fun getCityOnce(): Single<City> = database.userDao().getCity()

    fun saveCity(city: City) {
        database.userDao().saveCity(city)
    }

    fun getDatabase(): AppDatabase {
        return database
    }
}
