/*
 * Decides which parts of the search screen are shown, based on a snapshot of the query, the load
 * state and the result lists. Most flags depend on how many non-whitespace characters the query
 * has. At three or more, server results such as sections, products, suggestions and the
 * empty-result case can show. Below three, recommendations, history and popular phrases can show.
 * getSuggestions turns templates into at most three next-word completions.
 */
package app.search2

import androidx.compose.ui.text.input.TextFieldValue
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.remote.response.SearchPhraseSuggestResult

data class SearchSuggestionState(
    val query: TextFieldValue,
    val includeLoadState: LoadResult<SearchPhraseSuggestResult>,
    val recommendList: List<Product>,
    val popularPhrases: List<String>,
    val searchHistory: List<String>,
    val resultData: SearchPhraseSuggestResult?,
) {
    /**
     * Only non-whitespace characters count, so "a b" counts 2 and stays below the threshold of
     * three.
     */
    private fun countNonSpaceChars(
        query: TextFieldValue,
    ): Int =
        query.text.count { !it.isWhitespace() }

    fun isSectionsVisible(): Boolean =
        resultData?.sectionList?.second?.isNotEmpty() == true && countNonSpaceChars(query) >= 3

    fun isProductsVisible(): Boolean =
        resultData?.productSearchList?.isNotEmpty() == true && countNonSpaceChars(query) >= 3

    fun isSuggestionsVisibleForQuery(): Boolean =
        includeLoadState.isFailure() && countNonSpaceChars(query) >= 3

    fun isIncludeLoading(): Boolean =
        includeLoadState.isLoading()

    fun isRecommendVisible(): Boolean =
        recommendList.isNotEmpty() && countNonSpaceChars(query) < 3

    fun isHistoryVisible(): Boolean =
        searchHistory.isNotEmpty() && countNonSpaceChars(query) < 3

    /**
     * Popular phrases appear only when history is empty, so this and isHistoryVisible are never
     * both true.
     */
    fun isPopularVisible(): Boolean =
        popularPhrases.isNotEmpty() && searchHistory.isEmpty() && countNonSpaceChars(query) < 3

    /**
     * Checks raw text emptiness rather than the character count, so a query of only spaces is not
     * blank.
     */
    fun isBlankState(): Boolean =
        query.text.isEmpty() &&
            recommendList.isEmpty() &&
            popularPhrases.isEmpty() &&
            searchHistory.isEmpty() &&
            !isIncludeLoading()

    fun isSuggestionsListVisible(): Boolean =
        resultData?.suggestionsList?.isNotEmpty() == true && countNonSpaceChars(query) >= 3

    fun isEmptyResult(): Boolean {
        if (countNonSpaceChars(query) < 3) return false
        val data = resultData ?: return false
        // Each list must be non-null and empty; any null list makes this false.
        return data.suggests?.isEmpty() == true &&
            data.bookCycles?.isEmpty() == true &&
            data.publishers?.isEmpty() == true &&
            data.publisherSeries?.isEmpty() == true &&
            data.products?.isEmpty() == true &&
            data.authors?.isEmpty() == true
    }

    fun isSuggestionsNonEmpty(): Boolean =
        isSuggestionsListVisible() && getSuggestions().isNotEmpty()

    // The last word inside {{...}} completes the query's last word; once it is typed, the first word after }} is offered.
    fun getSuggestions(): List<String> {
        // Returns nothing unless suggestionsList has items, although the words come from
        // suggestionsTemplateList.
        if (resultData?.suggestionsList.isNullOrEmpty()) return emptyList()

        val suggestions = mutableListOf<String>()
        val words = query.text.trim().split(" ").filter { it.isNotEmpty() }
        resultData?.suggestionsTemplateList?.filter { it.trim().isNotEmpty() }?.forEach { template ->
            var suggestion = template.substringAfter("{{").substringBefore("}}").trim().split(" ").lastOrNull() ?: ""

            // Example with query "war and pea" and template "{{war and peace}} tolstoy": "peace"
            // differs from "pea" and is added. With query "war and peace" the words match, so the
            // branch below offers "tolstoy". Only the query word is lowercased before comparing.
            if (suggestion.isNotEmpty() && suggestion != words.last().lowercase() && suggestion !in suggestions) {
                suggestions.add(suggestion)
            }
            if (suggestion == words.last().lowercase()) {
                suggestion = template.substringAfter("}}").trim().split(" ").firstOrNull() ?: ""
                if (suggestion.isNotEmpty() && suggestion !in suggestions) {
                    suggestions.add(suggestion)
                }
            }
        }
        // Duplicates are skipped earlier, so the result holds up to three distinct words in
        // template order.
        return suggestions.take(3)
    }
}
