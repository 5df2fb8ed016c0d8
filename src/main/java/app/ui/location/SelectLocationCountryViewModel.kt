/*
 * Drives the country picker: loadCountries passes the repository's result to observeResult with
 * handleCountriesResult as callback, each result replaces countriesResult in a MutableStateFlow
 * that getState exposes read-only, and selectCountry posts the chosen country to a SingleLiveEvent
 * that the UI reads through getSelectedCountryEvent. Call loadCountries first; until then the
 * state stays Initial, which reads as an error status with no countries.
 */
package app.ui.location

import androidx.lifecycle.LiveData
import app.repository.CityRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.data.model.Country

class SelectLocationCountryViewModel(
    private val locationRepository: CityRepository
) : BaseViewModel() {

    private val selectedCountryEvent = SingleLiveEvent<Country>()
    private val state = MutableStateFlow(SelectLocationCountryState())

    private fun handleCountriesResult(result: LoadResult<List<Country>>) {
        // update applies the copy atomically against the latest state value.
        state.update { it.copy(countriesResult = result) }
    }

    fun loadCountries() {
        observeResult(
            locationRepository.getCountries(),
            this::handleCountriesResult
        )
    }

    fun getSelectedCountryEvent(): LiveData<Country> = selectedCountryEvent

    fun getState(): StateFlow<SelectLocationCountryState> = state.asStateFlow()

    fun selectCountry(country: Country) {
        // Setting value directly must happen on the main thread, as with any LiveData.
        selectedCountryEvent.value = country
    }
}
