/*
 * Drives a search-suggestion screen by keeping one immutable state snapshot in a state flow and
 * replacing it with copies as queries, results and initial data arrive. Typed queries enter
 * through updateQuery, pass an Rx pipeline that waits for a typing pause and a minimum length, and
 * fetch suggestions whose outcome is written back into the state. loadInitialData separately fills
 * history, popular phrases and recommendations from three sources at once. The Rx subscriptions
 * are registered with addDisposable from the base class.
 */
package app.search2

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import app.repository.RecommendedProductsRepository
import app.repository.SearchPhrasesRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.data.model.ProductList
import ru.cynetro.chitaigorod.data.remote.response.PopularSearchPhrasesData
import ru.cynetro.chitaigorod.data.remote.response.SearchPhraseSuggestResult
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import java.util.concurrent.TimeUnit

class SearchSuggestViewModel(
    private val searchSuggestionRepository: SearchPhrasesRepository,
    private val chitAiRepository: RecommendedProductsRepository
) : BaseViewModel() {

    /**
     * Starts in Loading with empty lists, so the screen shows a loading state until a search or
     * loadInitialData replaces it.
     */
    private val stateSource = MutableStateFlow(
        SearchSuggestionState(
            query = TextFieldValue(""),
            includeLoadState = LoadResult.Loading(),
            recommendList = emptyList(),
            popularPhrases = emptyList(),
            searchHistory = emptyList(),
            resultData = SearchPhraseSuggestResult.EMPTY
        )
    )

    private val stateFlow = stateSource.asStateFlow()

    /**
     * Given Unit once in init, so it carries a single signal from construction.
     */
    private val eventSource = SingleLiveEvent<Unit>()

    /**
     * Keeps the latest query, so the pipeline below always has a current value to work from.
     */
    private val queryRelay = BehaviorSubject.create<TextFieldValue>()

    /**
     * Every value updates the stored query before filtering, even duplicates. Equal consecutive
     * values are then dropped, and a value goes on only after 500 ms with no newer one. switchMap
     * drops the request for an older query once a newer one passes. A query of one or two visible
     * characters therefore keeps the previous resultData; only an empty text clears it.
     */
    private val suggestionsFlow: Flowable<SearchPhraseSuggestResult> = queryRelay
        .doOnNext(::onQueryChanged)
        .distinctUntilChanged()
        .debounce(500, TimeUnit.MILLISECONDS)
        .filter(::hasMinimumLength)
        .switchMap(::fetchSuggestions)
        .toFlowable(BackpressureStrategy.BUFFER)

    init {
        suggestionsFlow
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSearchResult, ::onSearchError)
            .addDisposable()

        eventSource.value = Unit
    }

    /**
     * Success stores its data and Failure clears resultData with a failure state. Loading and
     * Initial leave the state unchanged.
     */
    private fun applySearchResult(it: LoadResult<SearchPhraseSuggestResult>) {
        val isLoading = it is LoadResult.Loading
        val isError = it is LoadResult.Failure

        if (!isLoading && !isError) {
            val data = (it as LoadResult.Success).data

            stateSource.value = stateSource.value.copy(
                includeLoadState = app.state.LoadResult.success(data),
                resultData = data
            )
        }

        if (!isLoading) {
            when (it) {
                is LoadResult.Failure -> {
                    stateSource.value = stateSource.value.copy(
                        includeLoadState = app.state.LoadResult.failure(it.throwable),
                        resultData = SearchPhraseSuggestResult.EMPTY
                    )
                }

                is LoadResult.Success<SearchPhraseSuggestResult>, is LoadResult.Loading, is LoadResult.Initial -> Unit
            }
        }
    }

    /**
     * The disposable is not used; only the load state is switched to Loading.
     */
    private fun showLoading(disposable: Disposable) {
        stateSource.update { current ->
            current.copy(
                includeLoadState = LoadResult.Loading()
            )
        }
    }

    private fun onSearchError(it: Throwable) {
        stateSource.value = stateSource.value.copy(
            includeLoadState = app.state.LoadResult.failure(it),
            resultData = SearchPhraseSuggestResult.EMPTY
        )
    }

    private fun onSearchResult(it: SearchPhraseSuggestResult) {
        stateSource.value = stateSource.value.copy(
            includeLoadState = app.state.LoadResult.success(it),
            resultData = it
        )
    }

    private fun onQueryChanged(it: TextFieldValue) {
        if (it.text.isEmpty()) {
            stateSource.value = stateSource.value.copy(
                query = it,
                resultData = SearchPhraseSuggestResult.EMPTY
            )
        } else {
            stateSource.value = stateSource.value.copy(query = it)
        }
    }

    /**
     * Counts only non-whitespace characters, so " a b" gives 2 and is rejected, while "ab c" gives
     * 3 and passes.
     */
    private fun hasMinimumLength(it: TextFieldValue) = it.text.count { !it.isWhitespace() } >= 3

    /**
     * The error is written to the state and then swallowed with an empty stream, so one failed
     * request does not end the suggestion subscription.
     */
    private fun fetchSuggestions(it: TextFieldValue) = loadSuggestions(it).toObservable()
        .doOnError(::onSearchError)
        .onErrorResumeNext(Observable.empty<SearchPhraseSuggestResult>())

    /**
     * The it passed to Single.just is the new empty ArrayList, not the throwable.
     */
    private fun emptyListOnError(it: Throwable) = ArrayList<String>().let { Single.just(it) }
    private fun emptyPhrasesOnError(it: Throwable) = Single.just(PopularSearchPhrasesData.EMPTY)
    private fun emptyProductsOnError(it: Throwable) = Single.just(ProductList.EMPTY)

    private fun combineSearchData(
        searchHistory: List<String>,
        popularSearchPhrases: PopularSearchPhrasesData,
        recommendList: ProductList
    ) = SearchHistoryRecommend(
        searchHistory = searchHistory,
        popularList = mutableListOf<String>().apply {
            // Walks the phrase references in their listed order and looks each id up in included.
            // For example, with references a and b and only a having text "x", the list becomes
            // ["x"]. Missing or empty texts are skipped, and a repeated reference adds its phrase
            // again.
            popularSearchPhrases.data
                ?.relationships
                ?.phrases
                ?.data
                ?.forEach {
                    val phrase = popularSearchPhrases.included
                        ?.find { inc -> inc.id == it.id }
                        ?.attributes
                        ?.phraseText
                        ?: ""
                    if (phrase.isNotEmpty()) {
                        add(phrase)
                    }
                }
        },
        recommendList = recommendList
    )

    /**
     * Keeps at most the first three recommended products, or none if items is null. resultData is
     * left as it was.
     */
    private fun onInitialDataLoaded(result: SearchHistoryRecommend) {
        val current = stateSource.value

        stateSource.value = current.copy(
            includeLoadState = app.state.LoadResult.success(SearchPhraseSuggestResult.EMPTY),
            recommendList = result.recommendList.items?.take(3) ?: emptyList(),
            popularPhrases = result.popularList,
            searchHistory = result.searchHistory.toList()
        )
    }

    // Completes the last typed word with the tag when it matches, otherwise appends the tag.
    fun appendTag(tag: String) {
        // A blank query splits into one empty word, so lastWord is empty and the query is cleared.
        val words = stateSource.value.query.text.trim().split(" ").toMutableList()
        val lastWord = words.lastOrNull() ?: ""
        val lowercaseWord = lastWord.lowercase()

        var trimmedQuery = ""
        if (lastWord.isNotEmpty()) {
            // Only the word is lowercased, not the tag. For query "war An" and tag "anna", "An"
            // plus "na" gives "war Anna", keeping the typed letters. For "war xy", the result is
            // "war xy anna".
            if (tag.startsWith(lowercaseWord)) {
                val editedWords = words.dropLast(1).toMutableList()
                editedWords.add(lastWord + tag.removeRange(0, lastWord.length))
                trimmedQuery = editedWords.joinToString(" ")
            } else {
                words.add(tag)
                trimmedQuery = words.joinToString(" ")
            }
        }

        // The cursor is placed at the end of the new text, and the change goes through the same
        // pipeline as typing.
        updateQuery(TextFieldValue(trimmedQuery, TextRange(trimmedQuery.length)))
    }

    /**
     * Reads history synchronously on the calling thread.
     */
    fun refreshHistory() {
        stateSource.value = stateSource.value.copy(
            searchHistory = searchSuggestionRepository.getSearchHistory().toList()
        )
    }

    /**
     * Runs outside the debounced pipeline, so it searches right away for any length of query.
     */
    fun requestSuggestions(query: TextFieldValue) {
        loadSuggestions(query).subscribeSingleWithBlock {
            applySearchResult(it)
        }
    }

    /**
     * Removes the given entries from the repository, then reloads the list so the state matches
     * what is stored.
     */
    fun saveSearchHistory(suggestions: List<String>) {
        searchSuggestionRepository.removeFromSearchHistory(suggestions)

        stateSource.value = stateSource.value.copy(
            searchHistory = searchSuggestionRepository.getSearchHistory().toList()
        )
    }

    /**
     * Subscribing first switches the state to Loading, before the repository request runs.
     */
    fun loadSuggestions(query: TextFieldValue): Single<SearchPhraseSuggestResult> = searchSuggestionRepository.getSearchPhraseSuggest(
        query.text,
        1,
        20,
        "products,authors,bookCycles,publisherSeries,publishers,categories"
    )
        .doOnSubscribe { showLoading(it) }
        .applySingleSchedulers()

    fun updateQuery(query: TextFieldValue) {
        // Captured before the state changes, so the comparison below sees the previous query.
        val oldValue = stateSource.value.query

        stateSource.value = stateSource.value.copy(query = query)

        // A change of the selection alone does not trigger a new search.
        if (oldValue.text != query.text || oldValue.selection == query.selection) {
            queryRelay.onNext(query)
        }
    }

    fun getEvents(): LiveData<Unit> = eventSource

    fun getState(): StateFlow<SearchSuggestionState> = stateFlow

    fun loadInitialData() {
        // Each source falls back to an empty value on error, so the zip always emits once. The
        // result is observed on the main thread, so onInitialDataLoaded runs there.
        Single.just(searchSuggestionRepository.getSearchHistory())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { emptyListOnError(it) }
            .zipWith(
                searchSuggestionRepository
                    .getPopularSearchPhrases()
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext { emptyPhrasesOnError(it) }
            ) { history, phrases -> history to phrases }
            .zipWith(
                chitAiRepository.getRecommendedProducts(0)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext { emptyProductsOnError(it) }
            ) { (history, phrases), products -> Triple(history, phrases, products) }
            .map { (history, phrases, products) ->
                combineSearchData(
                    searchHistory = history,
                    popularSearchPhrases = phrases,
                    recommendList = products
                )
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onInitialDataLoaded)
            .addDisposable()
    }

}
