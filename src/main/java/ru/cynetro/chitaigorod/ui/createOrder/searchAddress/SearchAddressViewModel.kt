/*
 * Drives an address search screen. Text edits, selections and initialize push queries into a
 * BehaviorSubject. That stream updates the state at once, waits 500 ms, drops repeats and short
 * queries, then switches to a repository suggestion request. The outcome of each request is folded
 * into a MutableStateFlow of SearchAddressState. A complete selected address is sent once to
 * SearchAddressResult observers, while an incomplete one becomes the new query. initialize
 * supplies the city and country that fetchSuggestions reads at request time, so it only affects
 * requests made after it is called.
 */
package ru.cynetro.chitaigorod.ui.createOrder.searchAddress

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.state.LoadResult
import app.repository.CheckoutInteractor
import app.repository.CityRepository
import ru.cynetro.chitaigorod.data.model.checkout.suggestAddress.SuggestAddress
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ui.searchaddress.SearchAddressState
import app.validation.FormValidator
import java.util.concurrent.TimeUnit

class SearchAddressViewModel(
    private val orderingRepository: CheckoutInteractor,
    private val locationRepository: CityRepository,
    private val validator: FormValidator
) : BaseViewModel() {
    /**
     * Set by initialize. Both 0 and null mean that no city filter is sent.
     */
    private var cityId: Int? = null
    /**
     * Set by initialize. When null, fetchSuggestions falls back to locationRepository.countryName.
     */
    private var countryCode: String? = null

    /**
     * Every handler changes the screen state only through update with copy, so fields it does not
     * name are kept.
     */
    private val state = MutableStateFlow(SearchAddressState())
    private val uiState = state.asStateFlow()

    private val searchAddressResult = SingleLiveEvent<SearchAddressResult>()

    /**
     * Fed by initialize, selectAddress and onAddressInputChanged, and read only by the pipeline
     * built in init.
     */
    private val queryRelay: BehaviorSubject<String> = BehaviorSubject.create<String>()

    private val suggestions: Observable<List<SuggestAddress>>

    /**
     * applyQueryState runs before debounce, so it fires on each keystroke. distinctUntilChanged
     * sits after debounce: if the field settles on "Lenin", changes to "Lenina" and returns to
     * "Lenin" within 500 ms, nothing new is sent. switchMap disposes the previous request when a
     * newer query passes. onErrorResumeNext stops a failed request from ending the outer stream.
     */
    init {
        // Queries shorter than 3 characters are not sent; the rest are debounced
        suggestions = queryRelay
            .doOnNext(::applyQueryState)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .filter { isQueryValid(it) }
            .switchMap { query ->
                fetchSuggestions(query)
                    .doOnError(::onSuggestionsError)
                    .onErrorResumeNext(Observable.empty<List<SuggestAddress>>())
            }

        // Results reach onSuggestionsLoaded on the main thread. Request failures are already
        // handled inside switchMap, so this error handler only sees errors raised by the outer
        // stream.
        suggestions
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::onSuggestionsLoaded,
                ::onSuggestionsError
            )
            .addDisposable()
    }

    fun getUiState(): StateFlow<SearchAddressState> = uiState

    /**
     * An empty list shows the empty badge, and a non-empty list hides it.
     */
    private fun onSuggestionsLoaded(list: List<SuggestAddress>) {
        state.update {
            it.copy(
                addressListLoadState = LoadResult.Success(list),
                addressList = list,
                showEmptyBadge = list.isEmpty()
            )
        }
    }

    /**
     * Clears the list on failure, so suggestions from an earlier query do not stay visible next to
     * the error.
     */
    private fun onSuggestionsError(e: Throwable) {
        state.update {
            it.copy(
                addressListLoadState = LoadResult.Failure(e),
                addressList = emptyList(),
                showEmptyBadge = true
            )
        }
    }

    /**
     * Empty text can never pass the length filter, so the list and load state are reset here
     * instead. Non-empty text only hides the badge and keeps the current list until new results
     * arrive.
     */
    private fun applyQueryState(query: String) {
        if (query.isEmpty()) {
            state.update {
                it.copy(
                    addressListLoadState = LoadResult.Success(emptyList()),
                    addressList = emptyList(),
                    showEmptyBadge = false
                )
            }
        } else {
            state.update {
                it.copy(
                    showEmptyBadge = false
                )
            }
        }
    }

    /**
     * For example, "ab" is rejected and "abc" is searched.
     */
    private fun isQueryValid(query: String): Boolean {
        return query.isNotEmpty() && query.length >= 3
    }

    /**
     * Asks for at most 20 suggestions. The Single is turned into an Observable so that switchMap
     * can cancel it.
     */
    private fun fetchSuggestions(query: String): Observable<List<SuggestAddress>> {
        return orderingRepository.suggestAddresses(
            count = 20,
            countryCode = countryCode ?: locationRepository.countryName,
            cityId = if (cityId != null && cityId != 0) cityId else null,
            query = query
        )
            .applySingleSchedulers()
            .doOnSubscribe {
                // Runs when the request is subscribed, after debounce, so Loading appears once per
                // sent query and not per keystroke.
                markLoading(it)
            }
            .toObservable()
    }

    private fun markLoading(disposable: Disposable) {
        state.update {
            it.copy(
                addressListLoadState = LoadResult.Loading(),
                showEmptyBadge = false
            )
        }
    }

    /**
     * Replaces the whole state, dropping any earlier list or selection. A non-empty query goes
     * through the same debounce and length filter as typed text.
     */
    fun initialize(initQuery: String, cityId: Int?, countryCodeISO: String?) {
        // Removes every occurrence of this prefix before the query is shown or searched.
        val query = initQuery.replace("\u0443\u043b. ", "")

        this.cityId = cityId
        this.countryCode = countryCodeISO

        // An empty query is shown as a finished search with no results. A non-empty query starts
        // in Initial until the request is subscribed.
        val newState = SearchAddressState(
            query = TextFieldValue(query, TextRange.Zero),
            addressListLoadState = if (query.isEmpty()) LoadResult.Success(emptyList()) else LoadResult.Initial(),
            addressList = emptyList()
        )
        state.update { newState }
        if (query.isNotEmpty()) {
            queryRelay.onNext(query)
        }
    }

    fun getSearchAddressResult(): LiveData<SearchAddressResult> {
        return searchAddressResult
    }

    /**
     * Whether the address counts as complete is decided only by validator.isAddressFilled.
     */
    fun selectAddress(address: SuggestAddress) {

        if (validator.isAddressFilled(address)) {
            // Throws if the validator accepts an address whose addressFull is null.
            val addressFull = address.addressFull!!
            // Puts the cursor after the last character, for example TextRange(12) for a
            // 12-character address.
            state.update {
                it.copy(
                    query = TextFieldValue(
                        text = addressFull,
                        selection = TextRange(addressFull.length)
                    ),
                    selectedAddress = address
                )
            }
            // The names shift in the result: postcode becomes index, case becomes housing and
            // build becomes building.
            val index = address.postcode
            val streetName = address.street?.fullName
                ?.replace("\u0443\u043b ", "")
            val building = address.house
            val housing = address.case
            val structure = address.build
            searchAddressResult.value = SearchAddressResult(
                index = index,
                street = streetName,
                house = building,
                housing = housing,
                building = structure,
                isManualInput = false
            )
        } else {
            val addressFull = address.addressFull.orEmpty()
            state.update {
                it.copy(
                    query = TextFieldValue(
                        text = addressFull,
                        selection = TextRange(addressFull.length)
                    )
                )
            }
            // Bypasses the text comparison in onAddressInputChanged, so the query is pushed even
            // when the field already shows it. distinctUntilChanged can still drop it if it equals
            // the last settled query.
            queryRelay.onNext(addressFull)
        }
    }

    fun onAddressInputChanged(address: TextFieldValue) {
        // The check must run before state.update, or the texts would always match. Moving the
        // cursor or selection therefore updates the field without a new search.
        if (uiState.value.query.text != address.text) {
            queryRelay.onNext(address.text)
        }
        state.update {
            it.copy(
                query = address
            )
        }
    }

    /**
     * equals and hashCode compare all six fields by value.
     */
    class SearchAddressResult(
        val index: String?,
        val street: String?,
        val house: String?,
        val housing: String?,
        val building: String?,
        val isManualInput: Boolean
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchAddressResult) return false

            if (index != other.index) return false
            if (street != other.street) return false
            if (house != other.house) return false
            if (housing != other.housing) return false
            return building == other.building && isManualInput == other.isManualInput
        }

        override fun hashCode(): Int {
            // Nulls count as 0 and each field is folded in with a multiplier of 31, covering the
            // same fields as equals.
            var result = index?.hashCode() ?: 0
            result = 31 * result + (street?.hashCode() ?: 0)
            result = 31 * result + (house?.hashCode() ?: 0)
            result = 31 * result + (housing?.hashCode() ?: 0)
            result = 31 * result + (building?.hashCode() ?: 0)
            result = 31 * result + isManualInput.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchAddressResult(index=$index, street=$street, house=$house, housing=$housing, building=$building, isManualInput=$isManualInput)"
        }
    }
}
