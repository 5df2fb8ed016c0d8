package region

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import app.store.DatabaseRepository
import ru.cynetro.chitaigorod.data.model.City

/**
 * The user's region: the city kept in the app's database, followed as it changes.
 * init must run (MainActivity.onCreate) before getInstance.
 */
class RegionProvider private constructor(context: Context) {

    val region: LiveData<City> =
        DatabaseRepository(context.applicationContext).observeCities().toLiveData()

    companion object {
        private var instance: RegionProvider? = null

        fun init(context: Context) {
            if (instance == null) {
                instance = RegionProvider(context)
            }
        }

        fun getInstance(): RegionProvider =
            checkNotNull(instance) { "RegionProvider.init was not called" }
    }
}
