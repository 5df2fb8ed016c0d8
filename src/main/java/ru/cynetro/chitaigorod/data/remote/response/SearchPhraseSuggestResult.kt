/*
 * Holds one search-suggestion response whose groups may each be null, and derives display lists
 * from them on every read. sectionList goes through titleAndSection, which picks one group name
 * with titleByPriority and then fetches that same group with getElementsByType, so the title and
 * its contents always agree. Product and phrase lists are mapped fresh on each call and fall back
 * to empty lists when their source is null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.Product
import jsonapi.Relationships
import jsonapi.ResourceType

@JsonClass(generateAdapter = true)
@ResourceType(type = "searchPhraseSuggestResult")
data class SearchPhraseSuggestResult(

    val jsonApiType: String?,
    val relationships: Relationships?,
    val authors: List<SearchFoundAuthor>?,
    val bookCycles: List<SearchFoundBookCycle>?,
    val products: List<ProductResource>?,
    val publisherSeries: List<SearchFoundPublisherSeries>?,
    val publishers: List<SearchFoundPublisher>?,
    val categories: List<SearchFoundCategory>?,
    val suggests: List<SearchPhraseSuggest>?
) {
    /**
     * Converts each ProductResource with toProduct on every read; a null products group gives an
     * empty list.
     */
    val productSearchList: List<Product>
        get() = products?.map { it.toProduct() } ?: listOf()

    companion object {
        // Every field is null here, so each derived list is empty and sectionList yields an empty
        // title with an empty section.
        val EMPTY = SearchPhraseSuggestResult(
            null, null, null, null,
            null, null, null, null, null
        )
    }

    /**
     * Unknown types, including the empty title, and null groups both end as an empty list through
     * the trailing elvis.
     */
    private fun getElementsByType(type: String) = when (type) {
        SearchSuggestPhraseType.BOOKCYCLE.type -> {
            bookCycles
        }
        SearchSuggestPhraseType.AUTHOR.type -> {
            authors
        }
        SearchSuggestPhraseType.PUBLISHER_SERIES.type -> {
            publisherSeries
        }
        SearchSuggestPhraseType.PUBLISHER.type -> {
            publishers
        }
        SearchSuggestPhraseType.CATEGORY.type -> {
            categories
        }
        else -> {
            null
        }
    } ?: listOf()
    /**
     * Example: with categories empty and authors holding two entries, the title is AUTHOR's type
     * and the section is those two authors.
     */
    private val titleAndSection: Pair<String, List<Any>>
        get() {
            val title = titleByPriority
            val section = getElementsByType(title)
            return Pair(title, section)
        }

    // The first non-empty group in this order decides the section title
    private val titleByPriority
        get() = when {
            categories.isNullOrEmpty().not() -> SearchSuggestPhraseType.CATEGORY.type
            authors.isNullOrEmpty().not() -> SearchSuggestPhraseType.AUTHOR.type
            bookCycles.isNullOrEmpty().not() -> SearchSuggestPhraseType.BOOKCYCLE.type
            publisherSeries.isNullOrEmpty().not() -> SearchSuggestPhraseType.PUBLISHER_SERIES.type
            publishers.isNullOrEmpty().not() -> SearchSuggestPhraseType.PUBLISHER.type
            else -> ""
        }

    val sectionList
        get() = titleAndSection
    /**
     * Null phrases become empty strings rather than being dropped, so index i here and in
     * suggestionsTemplateList comes from the same suggest; at most five are kept, so seven
     * suggests give five entries.
     */
    val suggestionsList: List<String>
        get() = suggests?.map { it.plainPhrase ?: "" }?.take(5) ?: listOf()

    val suggestionsTemplateList: List<String>
        get() = suggests?.map { it.template ?: "" }?.take(5) ?: listOf()

}
