/*
 * Keeps the state of the suggestion-filter screen and fetches suggestions as the user types. Every
 * event goes through dispatch, which hands it to FilterStateReducer and publishes the result in
 * state. Query events are also pushed into querySubject, whose stream debounces them, drops short
 * input and calls requestSuggests. Each response is dispatched back as a success event. Failures
 * become a SearchError effect, and requestSuggests reads the filter setup from the current state,
 * so InitFilterAndSearchState must be dispatched first.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.toParsedError
import app.repository.SearchRepository
import app.searchfilter.SearchListValuesFilterScreenState
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SuggestionListViewModel(
    private val stateReducer: FilterStateReducer,
    private val searchRepository: SearchRepository
) : BaseViewModel() {

    private val querySubject: BehaviorSubject<TextFieldValue> = BehaviorSubject.create()
    /**
     * Waits for 500 ms without typing, then requires at least 3 non-whitespace characters: "a b"
     * counts as 2 and is dropped, while " abc" counts as 3 and passes. switchMap drops an
     * unfinished request when a newer query arrives, so older responses cannot overwrite newer
     * ones.
     */
    private val suggestsFlow: Flowable<GetFacetSuggestResult> =
        querySubject.distinctUntilChanged() // Perform next operations when value of current item in sequence differs from previous item
            .debounce(500, TimeUnit.MILLISECONDS).filter { query -> query.text.filterNot { word -> word.isWhitespace() }.length >= 3 }
            .switchMap { query ->
                requestSuggests(query).toObservable()
                    .doOnError { dispatch(FilterEvent.SearchFailedValues(error = it)) }
                    .onErrorResumeNext(Observable.empty<GetFacetSuggestResult>())
            }.toFlowable(BackpressureStrategy.BUFFER)

    private val _effects: SingleLiveEvent<SearchFilterEffect> = SingleLiveEvent()
    val effects: LiveData<SearchFilterEffect>
        get() = _effects

    private val _state: MutableLiveData<SearchListValuesFilterScreenState> = MutableLiveData()
    val state: LiveData<SearchListValuesFilterScreenState>
        get() = _state

    /**
     * A failed request dispatches SearchFailedValues and the stream goes on, so later queries still
     * get suggestions.
     */
    init {
        // listening to search stream
        suggestsFlow.subscribeOn(Schedulers.io()).subscribe({
            dispatch(
                FilterEvent.SuggestsSearchSuccessValues(
                    getFacetSuggestResult = it
                )
            )
        }, {
            dispatch(FilterEvent.SearchFailedValues(error = it))
        }).addDisposable()
    }

    fun dispatch(screenEvent: FilterEvent) {
        // A query is pushed only when its text changed or both text and selection are unchanged. A
        // cursor move with the same text updates the state without searching.
        if (screenEvent is FilterEvent.NewSearchQueryForSuggestionsValues) {
            val oldQueryValue: TextFieldValue? = _state.value?.searchSuggestionQuery
            val newQueryValue: TextFieldValue = screenEvent.query
            if (oldQueryValue?.text == newQueryValue.text) {
                if (oldQueryValue?.selection == newQueryValue.selection) {
                    querySubject.onNext(newQueryValue)
                }
            } else {
                querySubject.onNext(newQueryValue)
            }
        } else if (screenEvent is FilterEvent.SearchFailedValues) {
            // Errors also go out as a one-shot effect carrying the parsed message, or an empty
            // string when it is null.
            _effects.value = SearchFilterEffect.SearchError(screenEvent.error.toParsedError().message.orEmpty())
        }
        // Every event, including query events, reaches the reducer, so the stored query always
        // follows the text field.
        val newState: SearchListValuesFilterScreenState = stateReducer.reduce(screenEvent)
        _state.value = newState
    }

    fun requestSuggests(query: TextFieldValue): Single<GetFacetSuggestResult> {
        val currentState: SearchListValuesFilterScreenState? = _state.value

        // Without filterId or the main search query, no request is made. The error Single takes
        // the doOnError path in suggestsFlow, so it ends in SearchFailedValues.
        if (currentState == null || currentState.filterId.isNullOrEmpty() || currentState.searchQuery.isNullOrEmpty()) {
            return Single.error<GetFacetSuggestResult>(Throwable()).applySingleSchedulers()
        }

        // Turns each applied filter's values into an IntArray keyed by that filter. For example, a
        // filter with values 5 and 9 maps to [5, 9].
        val facetValuesByFacetIds = currentState.appliedFilters?.mapValues { it.value.map { filterValueInfo: FilterValueShortInfo -> filterValueInfo.value }.toIntArray() } ?: emptyMap()
        val filterId = currentState.filterId ?: ""
        val mainSearchQuery = currentState.searchQuery ?: ""

        return searchRepository.suggestFacets(mainSearchQuery, filterId, query.text, facetValuesByFacetIds).doOnSubscribe {
            // Subscription happens on the debounce thread, while dispatch sets LiveData values, so
            // the started event is posted to the main looper.
            Handler(Looper.getMainLooper()).post { dispatch(FilterEvent.SearchStartedEvent) }
        }.applySingleSchedulers()
    }
}
