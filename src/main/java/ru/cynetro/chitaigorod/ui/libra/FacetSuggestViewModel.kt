/*
 * Connects the filter screen to facet suggestion requests and publishes the screen state along
 * with one-off error effects. Every event goes through dispatchEvent, which may push the query
 * into a debounced stream or post an error effect, then runs the reducer and posts the new state.
 * The stream drops repeated queries, waits for 500 ms without input, skips queries with fewer than
 * three non-whitespace characters, and switches to a newer query when one passes. setFiltersSuffix
 * must be called before the first request, because requestSuggestions reads the lateinit suffix.
 */
package ru.cynetro.chitaigorod.ui.libra

import app.repository.LibraProductRepository
import app.extensions.toParsedError
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import androidx.compose.ui.text.input.TextFieldValue
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import libra.state.LibraListValuesFilterScreenState
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SearchFilterEffect

class FacetSuggestViewModel(
    private val stateReducer: FacetStateReducer,
    private val libraRepository: LibraProductRepository,
) : BaseViewModel() {

    /**
     * If requestSuggestions runs before setFiltersSuffix, reading this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filtersSuffix: String

    private val stateLiveData: MutableLiveData<LibraListValuesFilterScreenState> = MutableLiveData()
    /**
     * Carries one-off effects such as search errors, separate from the lasting screen state.
     */
    private val suggestionsLiveData: SingleLiveEvent<SearchFilterEffect> = SingleLiveEvent()
    /**
     * Keeps the latest query and is fed only from dispatchEvent.
     */
    private val queryRelay = BehaviorSubject.create<TextFieldValue>()
    private val suggestionsFlow: Flowable<GetFacetSuggestResult>

    val suggestions: LiveData<SearchFilterEffect> get() = suggestionsLiveData
    val state: LiveData<LibraListValuesFilterScreenState> get() = stateLiveData
    init {
        // switchMap drops the pending request when a newer query passes the filter, so only the
        // latest query's result arrives; e.g. "a b c" has three non-whitespace characters and
        // passes, while "ab " does not.
        suggestionsFlow = queryRelay
            .distinctUntilChanged()
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter { it.text.count {  text -> !text.isWhitespace() } >= 3 }
            .switchMap { query ->
                requestSuggestions(query).toObservable()
                    .doOnError { error -> dispatchEvent(LibraSearchState.SearchFailed(error)) }
                    .onErrorResumeNext(Observable.empty<GetFacetSuggestResult>())
            }
            .toFlowable(BackpressureStrategy.BUFFER)
        // A failed request dispatches `SearchFailed` and the stream goes on, so later queries
        // still send requests.
        val disposable = suggestionsFlow
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { suggestResult ->
                    dispatchEvent(LibraSearchState.SuggestsSearchSuccess(suggestResult))
                },
                { error ->
                    dispatchEvent(LibraSearchState.SearchFailed(error))
                }
            )
        disposable.addDisposable()
    }

    fun dispatchEvent(event: LibraSearchState) {
        // The check compares against state.value, which is set through postValue and so may not
        // yet hold the most recently reduced query.
        when (event) {
            is LibraSearchState.NewSearchQueryForSuggestions -> {
                // Emits when the text changed, or when text and composition are both unchanged
                if (state.value?.searchSuggestionQuery?.text != event.query.text || state.value?.searchSuggestionQuery?.composition == event.query.composition) {
                    queryRelay.onNext(event.query)
                }
            }
            is LibraSearchState.SearchFailed -> suggestionsLiveData.postValue(
                SearchFilterEffect.SearchError(event.error.toParsedError().message.orEmpty()))
            else -> {}
        }
        // Every event, including the ones handled above, also goes to the reducer; postValue
        // delivers on the main thread, and rapid posts may merge into the latest value.
        val newState = stateReducer.reduce(event)
        stateLiveData.postValue(newState)
    }

    fun setFiltersSuffix(filtersSuffix: String) {
        this.filtersSuffix = filtersSuffix
    }

    /**
     * The returned request dispatches SearchStarted only when subscribed, so the progress flag is
     * set once switchMap actually starts it.
     */
    fun requestSuggestions(query: TextFieldValue): Single<GetFacetSuggestResult> {
        // With no filter id the repository isn't called and the error reaches the stream's
        // doOnError, which dispatches SearchFailed without any SearchStarted first.
        if (state.value?.filterId.isNullOrEmpty()) {
            return Single.error(Throwable())
        }
        // Applied filters are turned into int arrays of their values, e.g. a key whose filters
        // hold values 3 and 7 becomes intArrayOf(3, 7).
        return libraRepository.getFacetSuggest(
            suggestFilterId = state.value?.filterId ?: "",
            suggestSearchQuery = query.text,
            filters = state.value?.appliedFilters?.mapValues { entry ->
                entry.value.map { filter ->
                    filter.value
                }.toIntArray()
            } ?: emptyMap(),
            filtersSuffix = filtersSuffix
        )
            .doOnSubscribe { dispatchEvent(LibraSearchState.SearchStarted) }
            .applySingleSchedulers()
    }
}
