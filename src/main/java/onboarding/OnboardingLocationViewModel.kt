/*
 * Loads a location from CityRepository into a StateFlow of OnboardingLocationState and saves the
 * current selection back. loadLocation subscribes to city changes, and only a Success result
 * changes the state, marking it set and replacing city and country. saveLocation passes the
 * current city and country to selectCity and delivers the outcome through a one-shot LiveData
 * event. Because saveLocation reads state.value, calling it before any successful load saves the
 * defaults.
 */
package onboarding

import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.repository.CityRepository
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Country
import ru.cynetro.chitaigorod.data.remote.response.Empty
import app.state.LoadResult

class OnboardingLocationViewModel(private val locationRepository: CityRepository) : BaseViewModel() {

    private val stateFlow = MutableStateFlow(OnboardingLocationState())
    val state = stateFlow.asStateFlow()

    private val resultEvent = SingleLiveEvent<LoadResult<Empty>>()
    val result: LiveData<LoadResult<Empty>> get() = resultEvent

    private fun handleLocationResult(result: LoadResult<Pair<City, String>>) {
        when (result) {
            // Loading and failure leave the state unchanged
            is LoadResult.Initial, is LoadResult.Loading -> {
            }
            is LoadResult.Failure -> {
            }
            is LoadResult.Success -> {
                stateFlow.update {
                    val (city, country) = result.data.run { first to second }
                    // The received string fills only the fifth Country constructor argument; every
                    // other country field becomes null, including the numeric value held by the
                    // default.
                    it.copy(isLocationSet = true, city = city, country = Country(null, null, null, null, country, null))
                }
            }
        }
    }

    /**
     * On a failed save, the current city is still stored through saveCity. doOnError does not
     * consume the error, so it also reaches resultEvent.
     */
    private fun handleLocationError(throwable: Throwable) {
        locationRepository.saveCity(state.value.city)
    }

    fun loadLocation() {
        locationRepository.observeCityChanges().subscribeFlowableWithBlock(::handleLocationResult)
    }

    fun saveLocation() {
        locationRepository.selectCity(state.value.city, state.value.country)
            .doOnError(::handleLocationError)
            .subscribeSingleToLiveData(resultEvent)
    }
}
