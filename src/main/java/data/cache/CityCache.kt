/*
 * Cache contract for a single city, read once or as a stream, where replaceCity clears everything
 * before saving.
 */
package data.cache

import io.reactivex.Flowable
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.City

interface CityCache {
    fun getCity(): Single<City>
    fun observeCity(): Flowable<City>
    fun saveCity(city: City)
    fun clear()
    fun removeCity(city: City)

    fun replaceCity(city: City) {
        clear()
        saveCity(city)
    }
}
