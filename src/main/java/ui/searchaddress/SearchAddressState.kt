/*
 * Holds the address search query, the load state, the address list, the empty-badge flag and the
 * chosen address. Error, empty-result and loading checks are derived from the load state. Each
 * cast follows the matching isFailure or isSuccess test, so it runs only on the state it names.
 */
package ui.searchaddress

import androidx.compose.ui.text.input.TextFieldValue
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.checkout.suggestAddress.SuggestAddress

data class SearchAddressState(
    val query: TextFieldValue = TextFieldValue(""),
    val addressListLoadState: LoadResult<List<SuggestAddress>> = LoadResult.Initial(),
    val addressList: List<SuggestAddress> = emptyList(),
    val showEmptyBadge: Boolean = false,
    val selectedAddress: SuggestAddress? = null
) {
    /**
     * Returns the failure's throwable only when the load failed. Any other load state gives null.
     */
    val error: Throwable?
        get() = if (addressListLoadState.isFailure()) (addressListLoadState as LoadResult.Failure<List<SuggestAddress>>).throwable else null

    // Only a non-empty query can have an empty result: a failed load or a successful one with no addresses.
    fun isResultEmpty(): Boolean {
        // For example, the query "Moscow" with a successful empty list returns true. An empty
        // query returns false even after a failed load.
        return !isQueryEmpty() && (addressListLoadState.isFailure() || addressListLoadState.isSuccess() && (addressListLoadState as LoadResult.Success<List<SuggestAddress>>).data.isEmpty())
    }

    fun isQueryEmpty(): Boolean {
        return query.text.isEmpty()
    }

    fun isAddressListLoading(): Boolean {
        return addressListLoadState.isLoading()
    }
}
