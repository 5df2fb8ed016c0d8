package ru.cynetro.chitaigorod.data.db

import android.app.Application
import androidx.room.EmptyResultSetException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.db.entities.UserEntity
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Coord

/** The Room database the app opens: its generated implementation creates the tables and the DAOs read back what they wrote. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun replaceCityKeepsOnlyTheLastCity() {
        db.userDao().replaceCity(City("213", "Москва", Coord(55.75, 37.62)))
        db.userDao().replaceCity(City("2", "Санкт-Петербург", null))

        assertEquals(City("2", "Санкт-Петербург", null), db.userDao().getCity().blockingGet())
        assertEquals("2", db.userDao().observeCity().blockingFirst().id)
    }

    @Test(expected = EmptyResultSetException::class)
    fun noSavedCityFailsTheSingle() {
        db.userDao().getCity().blockingGet()
    }

    @Test
    fun userIsStoredAsItsBody() {
        db.cacheDao().replaceUser(UserEntity(7, "{\"id\":7}"))

        val users = db.cacheDao().getUser().blockingFirst()
        assertEquals(listOf(7 to "{\"id\":7}"), users.map { it.id to it.body })
    }
}
