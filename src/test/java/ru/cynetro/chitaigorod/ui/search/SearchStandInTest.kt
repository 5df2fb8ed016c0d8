package ru.cynetro.chitaigorod.ui.search

import androidx.compose.ui.text.input.TextFieldValue
import app.di2.NetworkModule
import app.search2.SearchSuggestionState
import app.state.LoadResult
import app.json.adapters2.SearchV5IncludedItemAdapter
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.response.SearchDataFilters
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import ru.cynetro.chitaigorod.data.remote.response.toAggregationItemsList
import ru.cynetro.chitaigorod.data.remote.response.toNotEmptyTabsList
import ru.cynetro.chitaigorod.data.remote.response.toProductStatefulList
import stub.server.StubServer

/**
 * Search against the stand-in's catalogue, read by the app's API service, converter and search
 * models (the included items through SearchV5IncludedItemAdapter), with the URLs SearchRepository
 * builds.
 */
class SearchStandInTest {
    private val server = StubServer.start(0)
    private val module = NetworkModule()
    private val api: ChitaiGorodApiService = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(OkHttpClient())
        .addConverterFactory(module.converterFactory(
            module.provideMoshi().newBuilder().add(SearchResult.SearchV5IncludedItem::class.java, SearchV5IncludedItemAdapter()).build()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ChitaiGorodApiService::class.java)

    @After
    fun stop() = server.stop()

    private fun titles(result: SearchResult) = result.toProductStatefulList({ false }, { false }).map { it.entity.title }

    @Test
    fun aPhraseFindsTheMatchingBooksAndItsTabs() {
        val result = api.search("v2/search/product?data[phrase]=Пушкин&data[page]=1&data[perPage]=20").blockingGet()

        assertEquals(listOf("Сказки", "Евгений Онегин"), titles(result))
        assertEquals(2, result.data.relationships.entities?.meta?.pagination?.total)
        // Tabs with nothing found (book cycles, publisher series) are left out.
        assertEquals(
            listOf(SearchResult.TabType.PRODUCT_TAB, SearchResult.TabType.AUTHOR_TAB, SearchResult.TabType.PUBLISHER_TAB),
            result.toNotEmptyTabsList()
        )
    }

    @Test
    fun filtersAndSortNarrowAndOrderTheResults() {
        val byCategory = api.search("v2/search/product?data[phrase]=Пушкин&data[filters][categories]=110004").blockingGet()
        assertEquals(listOf("Сказки"), titles(byCategory))

        val cheapFirst = api.search("v2/search/product?data[phrase]=Пушкин&data[sort]=price").blockingGet()
        assertEquals(listOf("Евгений Онегин", "Сказки"), titles(cheapFirst))
    }

    @Test
    fun theAuthorTabListsTheAuthorsFound() {
        val result = api.search_author("толстой", 1, 20).blockingGet()

        assertEquals(listOf("Алексей Толстой", "Лев Толстой"), result.toAggregationItemsList().map { it.searchAggregationItem.title })
    }

    @Test
    fun aPhraseThatFoundBooksBecomesPopular() {
        api.search("v2/search/product?data[phrase]=Сказки").blockingGet()
        api.search("v2/search/product?data[phrase]=нет такой книги").blockingGet()

        val phrases = api.popularSearchPhrases().blockingGet()
        val texts = phrases.data?.relationships?.phrases?.data?.map { ref ->
            phrases.included?.first { it.id == ref.id }?.attributes?.phraseText
        }
        // The searched phrase first, then authors of the books most in stock; a phrase that found
        // nothing is not counted.
        assertEquals(listOf("сказки", "Наталья Кузьмина", "Олег Воронин", "Пётр Зимин", "Михаил Лермонтов"), texts)
    }

    @Test
    fun typingOffersCompletionsAndTheAuthorsFound() {
        // The request SearchSuggestViewModel.loadSuggestions makes, read into its screen state.
        fun suggest(text: String): SearchSuggestionState {
            val result = api.searchPhraseSuggest(text, 1, 20, "products,authors,bookCycles,publisherSeries,publishers,categories")
                .blockingGet().data!!
            return SearchSuggestionState(TextFieldValue(text), LoadResult.success(result), emptyList(), emptyList(), emptyList(), result)
        }

        assertEquals(listOf("евгений"), suggest("евг").getSuggestions())
        assertEquals(listOf("онегин"), suggest("евгений").getSuggestions())

        val byAuthor = suggest("пушкин")
        assertEquals(listOf("Александр Пушкин"), byAuthor.resultData?.authors?.map { it.fullName })
        assertEquals(listOf("Сказки", "Евгений Онегин"), byAuthor.resultData?.productSearchList?.map { it.title })
        assertEquals(true, byAuthor.isSectionsVisible())
    }

    @Test
    fun searchFiltersWithoutAMaximumPriceAreRead() {
        val adapter = module.provideMoshi().adapter(SearchDataFilters::class.java)
        val filters = adapter.fromJson("""{"max_price":null,"category":[]}""")!!
        assertEquals(null, filters.maxPrice)
        assertEquals("""{"max_price":null,"category":[]}""", adapter.serializeNulls().toJson(filters))
    }
}
