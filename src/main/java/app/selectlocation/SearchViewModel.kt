/*
 * Drives a city search screen: each query given to search is stored in the state and pushed into a
 * subject. The subject's stream is debounced by 300 ms, filtered, and switched to the latest
 * repository search, so a newer query drops a search still in flight. Loading, result and error
 * states all land in one StateFlow of SelectLocationState. The chosen country feeds the search's
 * country id, and loading countries or selecting a city report through separate event channels.
 */
package app.selectlocation

import androidx.compose.ui.text.input.TextFieldValue
import app.repository.CheckoutInteractor
import app.repository.CityRepository
import app.repository.StartScreen
import app.repository.StartScreenUseCase
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.MutableEventChannel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Country
import ru.cynetro.chitaigorod.data.remote.response.CitiesData
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.selectlocation.SelectLocationState

class SearchViewModel(
    private val locationRepository: CityRepository,
    private val startFlowRepository: StartScreenUseCase,
    private val orderingRepository: CheckoutInteractor,
) : BaseViewModel() {

    /**
     * When set, this takes priority over the state's country in searchCities; setSelectedCountryId
     * ignores 0, and selectCountry resets it to null.
     */
    private var selectedCountryId: Int? = null

    private val querySubject: BehaviorSubject<TextFieldValue> = BehaviorSubject.create()
    /**
     * Typing "Mo", "Mos", "Mosc" within 300 ms yields one search, for "Mosc". Errors are caught
     * inside switchMap, so a failed search sets a failure state without ending the outer stream,
     * and later queries still search.
     */
    private val cities = querySubject.debounce(300, TimeUnit.MILLISECONDS)
            .filter { isValidQuery(it) }
            .switchMap {
                searchCities(it)
                    .doOnError { e -> handleError(e) }
                    .onErrorResumeNext(Observable.empty<CitiesData>())
            }
    private val state: MutableStateFlow<SelectLocationState> = MutableStateFlow(SelectLocationState())

    val countriesResult = MutableEventChannel<LoadResult<StartScreen>>()
    val cityChangeResult = MutableEventChannel<LoadResult<Empty>>()

    init {
        val citySubscription = cities.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyCities(it) }, { handleError(it) })

        citySubscription.addDisposable()
    }

    private fun applyCities(data: CitiesData) {
        // The country is taken from the response, so a later search without a selected id uses the
        // country the server returned.
        state.update {
            it.copy(
                citiesResult = LoadResult.success(data),
                country = data.country,
            )
        }
    }

    private fun handleError(e: Throwable) {
        state.update { it.copy(citiesResult = LoadResult.failure(e)) }
    }

    // Searches only with at least two non-whitespace characters, or with an empty query.
    private fun isValidQuery(query: TextFieldValue): Boolean =
        query.text.count { !it.isWhitespace() } >= 2 || query.text.isEmpty()

    private fun searchCities(query: TextFieldValue): Observable<CitiesData> {
        // The selected id wins over the state's country; if both are null, the search runs with a
        // null country id.
        return locationRepository.searchCities(
                query = query.text,
                countryId = selectedCountryId ?: getState().value.country?.id,
            ).applySingleSchedulers()
            .doOnSubscribe {
                // This fires for each new search, so the state shows loading until the result or
                // the error replaces it.
                markLoading(it)
            }.toObservable()
    }

    private fun markLoading(disposable: Disposable) {
        state.update { it.copy(citiesResult = LoadResult.loading()) }
    }

    /**
     * The default empty query passes isValidQuery, so search() with no argument runs a search with
     * no text.
     */
    fun search(query: TextFieldValue = TextFieldValue("")) {
        state.update { it.copy(searchInput = query) }
        querySubject.onNext(query)
    }

    fun getState(): StateFlow<SelectLocationState> = state.asStateFlow()

    fun setSelectedCountryId(countryId: Int) {
        // A value of 0 means no country, which keeps any id set earlier.
        if (countryId != 0) {
            selectedCountryId = countryId
        }
    }

    fun loadCountries() {
        startFlowRepository.resolveStartScreen(true)
            .subscribeSingleToLiveData(countriesResult)
    }

    fun selectCity(city: City) {
        orderingRepository.skipRefresh = false
        locationRepository.selectCity(city, getState().value.country)
            .subscribeSingleToLiveData(cityChangeResult)
    }

    fun selectCountry(country: Country) {
        // Clearing the id lets the new country in the state drive the empty search that follows.
        selectedCountryId = null
        state.update { it.copy(country = country) }
        search()
    }
}
