/*
 * Provides search phrases: popular phrases and suggestions from the API, and a local history of up
 * to five entries kept in AppPreferences. The history is loaded from preferences once into
 * searchHistoryCache. Each add or remove then edits that cached list and writes the whole list
 * back. getSearchHistory returns the live cached list, so a caller that changes it alters this
 * state without it being saved.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.PopularSearchPhrasesData
import ru.cynetro.chitaigorod.data.remote.response.SearchPhraseSuggestResult
import app.prefs.AppPreferences

class SearchPhrasesRepository(
    private val preferencesProvider: AppPreferences,
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /**
     * Null until the first getSearchHistory call, then the same list for the lifetime of this
     * repository.
     */
    private var searchHistoryCache: MutableList<String>? = null

    fun getPopularSearchPhrases(): Single<PopularSearchPhrasesData> {
        return executeRequest(apiService.popularSearchPhrases())
    }

    fun getSearchHistory(): MutableList<String> {
        if (searchHistoryCache == null) {
            searchHistoryCache = preferencesProvider.getSearchSuggestionsList().toMutableList()
        }
        // Non-null here because the branch above fills it on first use.
        return searchHistoryCache!!
    }

    fun addToSearchHistory(suggestion: String) {
        val searchSuggestions: MutableList<String> = getSearchHistory()
        // An existing entry moves to the front without changing the size. For example, adding c to
        // [a, b, c] gives [c, a, b].
        if (searchSuggestions.contains(suggestion)) {
            searchSuggestions.remove(suggestion)
            searchSuggestions.add(0, suggestion)
        } else {
            // With exactly five entries the last is dropped first. For example, adding f to [a, b,
            // c, d, e] gives [f, a, b, c, d].
            if (searchSuggestions.size == 5) {
                searchSuggestions.removeLast()
            }
            searchSuggestions.add(0, suggestion)
        }
        preferencesProvider.saveSearchSuggestions(searchSuggestions)
    }

    fun removeFromSearchHistory(suggestions: List<String>) {
        val searchSuggestions: MutableList<String> = getSearchHistory()
        suggestions.forEach { suggestion ->
            if (searchSuggestions.contains(suggestion)) {
                // Phrases missing from the history are ignored, and preferences are saved once
                // after all removals.
                searchSuggestions.remove(suggestion)
            }
        }
        preferencesProvider.saveSearchSuggestions(searchSuggestions)
    }

    /**
     * A null include is sent as an empty string, and only the response's data field is returned.
     */
    fun getSearchPhraseSuggest(phrase: String, suggestPage: Int?, suggestPerPage: Int?, include: String?): Single<SearchPhraseSuggestResult> {
        // Errors are handled before data is extracted, so map is not covered by it.
        return executeRequest(apiService.searchPhraseSuggest(phrase, suggestPage, suggestPerPage, include.orEmpty()))
            .map { it.data }
    }
}
