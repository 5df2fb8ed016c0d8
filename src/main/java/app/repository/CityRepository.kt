/*
 * Tracks the user's selected city and country. The city is kept in the database and preferences,
 * while the country lives only in preferences. Reactive streams pair the stored city with the
 * country name that is in preferences at emission time. selectCity tells the server first and
 * writes the choice locally only after the request succeeds. Search fills in the stored country id
 * when none is given and removes duplicate cities from the result.
 */
package app.repository

import app.prefs.AppPreferences
import app.store.DatabaseRepository
import io.reactivex.Flowable
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Country
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.SelectCityRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.CitiesData
import ru.cynetro.chitaigorod.data.remote.response.Empty

class CityRepository(
    private val apiService: ChitaiGorodApiService,
    private val preferencesProvider: AppPreferences,
    private val databaseStorage: DatabaseRepository,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /**
     * Every distinct city emitted by the database is paired with the country name read at that
     * moment, so a country change alone emits nothing.
     */
    fun observeCityChanges(): Flowable<Pair<City, String>> {
        return observeDistinctCity().flatMap { city ->
            mapCityToPublisher(city)
        }
    }

    private fun mapCityToPublisher(city: City) =
        Flowable.just(city to preferencesProvider.getCountryName())

    /**
     * Reads the stored city once and pairs it with the current preference country name.
     */
    fun getCityWithCountry(): Single<Pair<City, String>> {
        return databaseStorage.getCityOnce().flatMap { city -> mapCityToSingle(city) }
    }

    private fun mapCityToSingle(city: City) =
        Single.just(city to preferencesProvider.getCountryName())

    /**
     * Repeated identical emissions are dropped according to City equality.
     */
    fun observeDistinctCity(): Flowable<City> {
        return databaseStorage.observeCities()
            .distinctUntilChanged()
    }

    /**
     * If the stored country id string does not parse as an integer, null is sent as the country
     * id.
     */
    fun searchCities(query: String?, countryId: Int?) = fetchCities(
        query = query,
        countryId = countryId ?: preferencesProvider.getCountryId().toIntOrNull()
    )

    /**
     * A null query is sent as an empty string.
     */
    private fun fetchCities(query: String?, countryId: Int?) =
        executeRequest(apiService.cities(query.orEmpty(), countryId))
            .map { removeDuplicateCities(it) }

    /**
     * distinctBy keeps the first city for each id. A null city list stays null.
     */
    private fun removeDuplicateCities(citiesData: CitiesData) =
        citiesData.copy(
            cities = citiesData.cities?.distinctBy { it.id }
        )

    /**
     * The local save happens only on success, so a failed request leaves the stored city and
     * country unchanged. The country is saved only when one is given.
     */
    fun selectCity(city: City, country: Country?): Single<Empty> =
        executeRequest(
            apiService.selectCity(
                ApiParamsRequest(
                    SelectCityRequest(city.id)
                )
            )
        ).doOnSuccess {
            saveCity(city)
            country?.let(::saveCountry)
        }

    fun getCountries(): Single<List<Country>> = executeRequest(apiService.countries())

    /**
     * A missing name or ISO code is stored as "Россия" or "RU".
     */
    fun saveCountry(country: Country) {
        preferencesProvider.saveCountryId(country.id.toString())
        preferencesProvider.saveCountryName(country.name ?: "Россия")
        preferencesProvider.saveCountryCodeISO(country.codeISO ?: "RU")
    }

    /**
     * The city is written to both preferences and the database.
     */
    fun saveCity(city: City) {
        preferencesProvider.saveCityId(city.id)
        preferencesProvider.saveCityName(city.name)
        databaseStorage.saveCity(city)
    }

    val countryName: String
        get() = preferencesProvider.getCountryName()

    val countryCode: String
        get() = preferencesProvider.getCityName()

    val cityId: String
        get() = preferencesProvider.getCityId()

    // 643 is the numeric ISO 3166 code of Russia
    val countryId: Int
        get() = preferencesProvider.getCountryId().toIntOrNull() ?: 643

    val countryCodeISO: String
        get() = preferencesProvider.getCountryCodeISO()

    /**
     * The countryId fallback also makes this true when the stored id cannot be parsed.
     */
    val isRussia: Boolean
        get() = countryId == 643
}
