/*
 * Holds the location selection screen's immutable state: search text, the city load result
 * (initially loading) and the chosen country. Two values are derived from the load result.
 */
package ru.cynetro.chitaigorod.ui.selectlocation

import androidx.compose.ui.text.input.TextFieldValue
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Country
import ru.cynetro.chitaigorod.data.remote.response.CitiesData

data class SelectLocationState(
    val searchInput: TextFieldValue = TextFieldValue(),
    val citiesResult: LoadResult<CitiesData> = LoadResult.loading(),
    val country: Country? = null
) {
    /**
     * Empty unless the load succeeded. A success whose data or city list is null also yields an
     * empty list.
     */
    val cities: List<City>
        get() = (citiesResult as? LoadResult.Success<CitiesData>)?.data?.cities.orEmpty()

    /**
     * Success is checked first, then loading. Any other result, failure included, maps to isError.
     */
    val loadState: LoadState
        get() = when {
            citiesResult.isSuccess() -> LoadState.isData
            citiesResult.isLoading() -> LoadState.isLoading
            citiesResult.isFailure() -> LoadState.isError
            else -> LoadState.isError
        }

    companion object {
        enum class LoadState {
            isLoading,
            isError,
            isData
        }
    }
}
