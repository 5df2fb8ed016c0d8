/*
 * Immutable country-picker state holding one load result, from which the country list and load
 * status are derived.
 */
package app.ui.location

import app.state.LoadResult
import app.ui.common.BaseViewModel.Companion.LoadState
import ru.cynetro.chitaigorod.data.model.Country

data class SelectLocationCountryState(
    val countriesResult: LoadResult<List<Country>> = LoadResult.Initial()
) {

    /**
     * Empty unless the result is Success, e.g. while loading or after a failure.
     */
    val countries get() = (countriesResult as? LoadResult.Success<List<Country>>)?.data ?: emptyList()

    /**
     * Initial and any other unmatched result fall through to IsError, not IsLoading.
     */
    val dataStatus: LoadState get() = when {
        countriesResult.isSuccess() -> LoadState.IsData
        countriesResult.isLoading() -> LoadState.IsLoading
        countriesResult.isFailure() -> LoadState.IsError
        else -> LoadState.IsError
    }

}
