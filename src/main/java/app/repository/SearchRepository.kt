/*
 * Builds search request URLs for products, facet search and facet suggestions from a phrase,
 * optional sort, paging and raw filter suffix, and a map of selected facet filters, then sends
 * each through the API service. executeRequest from BaseRepository wraps every call into an RxJava
 * Single. The three URL builders share appendFilters, which encodes filters by facet type. Facet
 * search also adds the customer city id read from CityRepository on each call, and its response
 * passes through adjustRangeValues before subscribers get it. Author, book cycle, publisher and
 * series lookups forward their arguments to the service without building URLs.
 */
package app.repository

import analytics2.AppAnalyticsManager
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.AuthorSearchRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.FacetRangeValues
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult
import ru.cynetro.chitaigorod.data.remote.response.SearchData
import ru.cynetro.chitaigorod.data.remote.response.SearchResult
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType
import java.net.URLEncoder

class SearchRepository(private val apiService: ChitaiGorodApiService, private val appAnalyticsManager: AppAnalyticsManager, mainErrorHandler: MainErrorHandler,
                       private val locationRepository: CityRepository) :
    BaseRepository(mainErrorHandler) {

    /**
     * Appends parameters in a fixed order: phrase, sort, page, perPage, suffix, then filters. A
     * null or empty sort or suffix is left out. Only the phrase is URL-encoded, so filtersSuffix
     * must already be a ready query fragment given without a leading ampersand. Example: query "a
     * b", sort null, page 2, perPage 20 gives
     * "v2/search/product?data[phrase]=a+b&data[page]=2&data[perPage]=20".
     */
    private fun buildProductSearchUrl(
            query: String,
            sort: String?,
            pageKey: Int?,
            filters: Map<FacetFilterShortInfo, IntArray>?,
            perPage: Int?,
            filtersSuffix: String?

    ): String {
        val url = StringBuilder()

        url.append("v2/search/product")
        url.append("?data[phrase]=${URLEncoder.encode(query, "UTF-8")}")
        sort?.let {
            if (sort.isNotEmpty()) {
                url.append("&data[sort]=$sort")
            }
        }
        pageKey?.let {
            url.append("&data[page]=$pageKey")
        }
        perPage?.let {
            url.append("&data[perPage]=$perPage")
        }

        filtersSuffix?.let {
            if (filtersSuffix.isNotEmpty()) {
                url.append("&$filtersSuffix")
            }
        }

        // A null map skips filter encoding entirely, while an empty map appends nothing.
        filters?.let {
            appendFilters(url, filters)
        }

        return url.toString()
    }

    /**
     * Writes three groups of filters in order, and filters of any other type are skipped. It
     * returns the same builder it was given, so callers can chain toString.
     */
    private fun appendFilters(url: StringBuilder, filters: Map<FacetFilterShortInfo, IntArray>): StringBuilder {

        // List-like types repeat the same key once per selected id. For example, id "genre" with
        // [3, 7] gives "&data[filters][genre]=3&data[filters][genre]=7".
        filters.filter { it.key.type == GetFacetDataItemType.LIST_VALUES.type
                || it.key.type == GetFacetDataItemType.BOOL.type
                || it.key.type == GetFacetDataItemType.SUGGESTION_LIST_VALUE.type
                || it.key.type == GetFacetDataItemType.CATEGORIES.type}
                .forEach { fil -> fil.value.forEach { id -> url.append("&data[filters][${fil.key.id}]=$id") } }

        // Range filters read the first two array elements as min and max, so their arrays must
        // hold at least two values. For example, id "price" with [100, 500] gives "priceMin=100"
        // and "priceMax=500".
        filters.filter { it.key.type == GetFacetDataItemType.RANGE.type }
                .forEach { fil ->
                    url.append("&data[filters][${fil.key.id}Min]=${fil.value[0]}")
                    url.append("&data[filters][${fil.key.id}Max]=${fil.value[1]}")
                }

        filters.filter { it.key.type == GetFacetDataItemType.CUSTOMER_CITY_SHOPS.type }
                .forEach { fil ->
                    url.append("&data[filters][${fil.key.keyForCustomerCityShopsToggle}]=1")
                    // The toggle flag is always sent, and a first element of 0 stops the ids from
                    // being sent. For example, [0] sends only the toggle, while [3, 7] also sends
                    // "=3,7" as one comma-joined value.
                    if (fil.value[0] != 0) {
                        url.append("&data[filters][${fil.key.id}]=${fil.value.joinToString(",")}")
                    }
                }

        return url
    }

    /**
     * The phrase and the suggest query are URL-encoded, but the entity id is inserted as is.
     * Selected filters are always appended so suggestions match the current filter state.
     */
    private fun buildFacetSuggestUrl(
            searchQuery: String,
            suggestFilterId: String,
            suggestSearchQuery: String,
            filters: Map<FacetFilterShortInfo, IntArray>
    ): String {

        val url = StringBuilder()

        url.append("v2/search/facet-suggest")
        url.append("?data[phrase]=${URLEncoder.encode(searchQuery, "UTF-8")}")
        url.append("&data[suggest][entity]=$suggestFilterId")
        url.append("&data[suggest][query]=${URLEncoder.encode(suggestSearchQuery, "UTF-8")}")

        return appendFilters(url, filters).toString()
    }

    private fun buildFacetSearchUrl(
            query: String,
            filters: Map<FacetFilterShortInfo, IntArray>,
            filtersSuffix: String?
    ): String {

        val url = StringBuilder()

        url.append("v2/search/facet-search")
        url.append("?data[phrase]=${URLEncoder.encode(query, "UTF-8")}")

        filtersSuffix?.let {
            if (filtersSuffix.isNotEmpty()) {
                url.append("&$filtersSuffix")
            }
        }

        // The city id is read from locationRepository on every build, so a city change applies to
        // the next facet request. An empty id adds no parameter.
        if (locationRepository.cityId.isNotEmpty()) {
            url.append("&customerCityId=${locationRepository.cityId}")
        }

        return appendFilters(url, filters).toString()
    }

    fun getSortTypes(): Single<List<SearchSortType>> {
        val call = apiService.getSearchSort()
        return executeRequest(call)
    }

    /**
     * filters has no default but may be null. perPage defaults to 20.
     */
    fun search(query: String, sort: String? = null, pageKey: Int? = null, filters: Map<FacetFilterShortInfo, IntArray>?, perPage: Int? = 20, filtersSuffix: String? = null): Single<SearchResult> {
        val call = apiService.search(buildProductSearchUrl(query, sort, pageKey, filters, perPage, filtersSuffix))
        return executeRequest(call)
    }

    fun searchFacets(query: String, filters: Map<FacetFilterShortInfo, IntArray>, filtersSuffix: String?): Single<GetFacetResult> {
        val call = apiService.getFacetFilters(buildFacetSearchUrl(query, filters, filtersSuffix))
        // Range bounds are corrected inside the Single chain, so subscribers never see the raw
        // applied values.
        return executeRequest(call).map {
            adjustRangeValues(it)
        }
    }

    fun suggestFacets(
            searchQuery: String,
            suggestFilterId: String,
            suggestSearchQuery: String,
            filters: Map<FacetFilterShortInfo, IntArray>
    ): Single<GetFacetSuggestResult> {
        val call = apiService.facetSuggestSearch(
            buildFacetSuggestUrl(
                searchQuery,
                suggestFilterId,
                suggestSearchQuery,
                filters
            )
        )
        return executeRequest(call)
    }

    /**
     * This lookup and the three that follow differ only in the service method called. The query,
     * page and perPage are passed as given.
     */
    fun searchAuthor(query: String, pageKey: Int? = null, perPage: Int? = 20): Single<SearchResult> {
        val call = apiService.search_author(query, page = pageKey, perPage = perPage)
        return executeRequest(call)
    }

    fun searchBookCycle(query: String, pageKey: Int? = null, perPage: Int? = 20): Single<SearchResult> {
        val call = apiService.search_book_cycle(query, page = pageKey, perPage = perPage)
        return executeRequest(call)
    }

    fun searchPublisher(query: String, pageKey: Int? = null, perPage: Int? = 20): Single<SearchResult> {
        val call = apiService.search_publisher(query, page = pageKey, perPage = perPage)
        return executeRequest(call)
    }

    fun searchPublisherSeries(query: String, pageKey: Int? = null, perPage: Int? = 20): Single<SearchResult> {
        val call = apiService.search_publisher_series(query, page = pageKey, perPage = perPage)
        return executeRequest(call)
    }

    /**
     * Wraps the URL and page in AuthorSearchRequest inside ApiParamsRequest, and yields SearchData
     * instead of SearchResult.
     */
    fun searchAuthorByUrl(urlAuthor: String, page: Int?): Single<SearchData> {
        val call = apiService.authorSearch(ApiParamsRequest(AuthorSearchRequest(urlAuthor, page)))
        return executeRequest(call)
    }

    companion object

    // Drops applied range values that fall outside the facet's bounds or contradict each other
    private fun adjustRangeValues(result: GetFacetResult): GetFacetResult {
        // Only facets whose attributes have type RANGE are rewritten. Any other facet, or one with
        // null attributes, falls through to "?: facet" unchanged. The cast assumes range
        // attributes always carry FacetRangeValues.
        return result.copy(data = result.data.map { facet ->
            facet.attributes
                    ?.takeIf { it.type == GetFacetDataItemType.RANGE }
                    ?.let { attr ->
                        (attr.values as FacetRangeValues).let { values ->
                            val min = values.minValue
                            val max = values.maxValue

                            // A bound is kept only if it lies inside [min, max] and does not pass
                            // the other bound. When appliedMaxValue is null, max stands in for it
                            // here. Example: min 100, max 500, applied 50..300 gives appliedMin
                            // null and appliedMax 300.
                            val appliedMin = values.appliedMinValue
                                    ?.takeIf { it >= min }
                                    ?.takeIf { it <= max }
                                    ?.takeIf { it <= values.appliedMaxValue ?: max }

                            // If appliedMinValue is null, 0.0 is used as the lower limit here.
                            // Example: min 100, max 500, applied null..300 keeps appliedMax 300.
                            val appliedMax = values.appliedMaxValue
                                    ?.takeIf { it >= min }
                                    ?.takeIf { it <= max }
                                    ?.takeIf { it >= values.appliedMinValue ?: 0.0 }

                            // When both bounds are dropped, the filter is treated as not applied.
                            if (appliedMin == null && appliedMax == null) {
                                values.copy(
                                        appliedMinValue = null,
                                        appliedMaxValue = null
                                )
                            } else {
                                // A dropped side is filled in with the facet's own bound.
                                // Continuing the example of applied 50..300 on a range of
                                // 100..500, the result is applied 100..300.
                                values.copy(
                                        appliedMinValue = appliedMin ?: min,
                                        appliedMaxValue = appliedMax ?: max
                                )
                            }
                        }.let { newValues ->
                            attr.copy(values = newValues)
                        }
                    }?.let { newAttr ->
                        facet.copy(attributes = newAttr)
                    } ?: facet
        })
    }

}
