/*
 * Builds relative query-string URLs for the product list, product top, facet, facet-suggest and
 * product-collection endpoints and passes them to the API service. Each resulting Single goes
 * through executeRequest from BaseRepository, except the facet request. Every builder follows the
 * same order: the endpoint path, fixed arguments ending in '&', the caller's raw filtersSuffix
 * plus '&', then the filter map encoded by appendFilters. Facet responses are post-processed so
 * that out-of-range or contradictory range bounds are cleared, or filled from the facet's limits,
 * before callers see them.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.LibraProductCollectionsResult
import ru.cynetro.chitaigorod.data.model.LibraProductsResult
import ru.cynetro.chitaigorod.data.model.LibraProductsTopResult
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.GetFacetSuggestResult
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType
import ru.cynetro.chitaigorod.data.remote.response.LibraSortTypesResult

/**
 * Keeps no mutable state of its own. The city repository is read only while building the facet
 * query, so each facet call uses whatever cityId it holds at that moment.
 */
class LibraProductRepository constructor(
    private val apiService: ChitaiGorodApiService,
    mainErrorHandler: MainErrorHandler,
    private val locationRepository: CityRepository
) : BaseRepository(mainErrorHandler) {

    /**
     * Requests one page of products. pageKey and perPage become products[page] and
     * products[per-page], and a null sort leaves sortPreset out of the query.
     */
    fun getProductsPage(
        pageKey: Int,
        sort: String? = null,
        filters: Map<FacetFilterShortInfo, IntArray>,
        filtersSuffix: String,
        perPage: Int = 20
    ): Single<LibraProductsResult> {
        return executeRequest(
            apiService.getLibraProducts(
                buildProductsQuery(pageKey, perPage, sort, filters, filtersSuffix)
            )
        )
    }

    /**
     * Uses the same filter encoding as the paged request, but sends resultCount and topCount
     * instead of page parameters and also includes productTexts.
     */
    fun getProductsTop(
        resultCount: Int = 20,
        topCount: Int = 20,
        sort: String? = null,
        filters: Map<FacetFilterShortInfo, IntArray>,
        filtersSuffix: String
    ): Single<LibraProductsTopResult> {
        return executeRequest(
            apiService.getLibraProductsTop(
                buildTopProductsQuery(resultCount, topCount, sort, filters, filtersSuffix)
            )
        )
    }

    private fun buildTopProductsQuery(
        resultCount: Int,
        topCount: Int,
        sortPreset: String?,
        filters: Map<FacetFilterShortInfo, IntArray>,
        filtersSuffix: String
    ): String {
        val sb = StringBuilder()
        val apiUrl = "v2/products-top?"
        sb.append(apiUrl)

        val args = "include=publisher,publisherSeries,rating,productTexts&resultCount=$resultCount&topCount=$topCount"
        sb.append(args).append("&")

        if (sortPreset != null) {
            sb.append("sortPreset=$sortPreset&")
        }

        // The suffix comes before the filters and is appended verbatim with a trailing '&', so it
        // must already be an encoded query fragment. An empty suffix yields a bare '&'.
        appendFiltersSuffix(sb, filtersSuffix)
        appendFilters(sb, filters)

        return sb.toString()
    }

    private fun buildProductsQuery(
        page: Int,
        perPage: Int,
        sortPreset: String?,
        filters: Map<FacetFilterShortInfo, IntArray>,
        filtersSuffix: String
    ): String {
        val sb = StringBuilder()
        val apiUrl = "v2/products?"
        sb.append(apiUrl)

        val args = "include=publisher,publisherSeries,rating"
        sb.append("$args&")

        sb.append("products[page]=$page&")
        sb.append("products[per-page]=$perPage&")

        if (sortPreset != null) {
            sb.append("sortPreset=$sortPreset&")
        }

        appendFiltersSuffix(sb, filtersSuffix)
        appendFilters(sb, filters)

        return sb.toString()
    }

    /**
     * Unwraps the sort list from its result envelope after executeRequest, so subscribers receive
     * the LibraSortType items directly.
     */
    fun getSortTypes(): Single<List<LibraSortType>> {
        return executeRequest(apiService.getLibraSorts())
            .map(::extractSortTypes)
    }

    private fun extractSortTypes(it: LibraSortTypesResult): List<LibraSortType> {
        return it.data
    }

    /**
     * Returns the same builder it was given, which is why buildFacetQuery can keep appending
     * through the returned reference.
     */
    private fun appendFiltersSuffix(stringBuilder: StringBuilder, filtersSuffix: String): StringBuilder {
        stringBuilder.append("$filtersSuffix&")
        return stringBuilder
    }

    /**
     * Encodes the selected values in three passes grouped by filter type, not by map order.
     * Entries whose type matches none of the groups add nothing to the query.
     */
    private fun appendFilters(
        stringBuilder: StringBuilder,
        filters: Map<FacetFilterShortInfo, IntArray>
    ): StringBuilder {
        filters.filter { (filter, _) ->
            filter.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.LIST_VALUES.type ||
                    filter.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.BOOL.type ||
                    filter.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.SUGGESTION_LIST_VALUE.type ||
                    filter.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.CATEGORIES.type
        }.forEach { (filter, selectedFilters) ->
            selectedFilters.forEach {
                // Multi-value types repeat the key once per selected id. For example, id genre
                // with [3, 7] gives filters[genre]=3&filters[genre]=7&.
                stringBuilder.append("filters[${filter.id}]=$it&")
            }
        }

        filters.filter { (filter, _) ->
            filter.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.RANGE.type
        }.forEach { (filter, minsAndMaxes) ->
            stringBuilder.append("&filters[${filter.id}Min]=${minsAndMaxes[0]}")
            // Range arrays are read as [min, max], so each must hold at least two values or
            // indexing throws. These entries start with '&' instead of ending with it.
            stringBuilder.append("&filters[${filter.id}Max]=${minsAndMaxes[1]}")
        }

        filters.filter { (filter, _) ->
            filter.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS.type
        }.forEach { (filter, values) ->

            stringBuilder.append("&filters[${filter.keyForCustomerCityShopsToggle}]=1")

            // The shops toggle is always sent, but the city id is added only when the first value
            // is non-zero. So [] and [0] send just the toggle, while [12] also sends
            // filters[id]=12.
            val city = if (values.isNotEmpty()) values[0] else 0
            if (city != 0) {
                stringBuilder.append("&filters[${filter.id}]=${values.first()}")
            }
        }

        return stringBuilder
    }

    // Drops applied range bounds that lie outside the facet's limits or contradict each other
    private fun normalizeRangeFilters(result: GetFacetResult): GetFacetResult {
        // Only RANGE facets are rebuilt and all others pass through unchanged. The cast assumes
        // every RANGE facet carries FacetRangeValues.
        return result.copy(data = result.data.map { filter ->
            if (filter.attributes?.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.RANGE) {
                val currentValues =
                    filter.attributes!!.values as GetFacetResult.GetFacetDataItem.FacetRangeValues

                // The applied minimum is dropped when it is null, outside [minValue, maxValue], or
                // above the applied maximum. A null applied maximum counts as the facet's maxValue
                // here.
                val appliedMinValue =
                    if (currentValues.appliedMinValue == null || currentValues.appliedMinValue!! < currentValues.minValue || currentValues.appliedMinValue!! > currentValues.maxValue ||
                        currentValues.appliedMinValue!! > (currentValues.appliedMaxValue ?: currentValues.maxValue)
                    ) null else currentValues.appliedMinValue

                // The maximum is checked against the raw applied minimum (0.0 when that is null),
                // not the normalized one. With limits 0..1000, min 1200 and max 500: the min is
                // dropped for exceeding 1000, and the max is dropped for being below 1200.
                val appliedMaxValue =
                    if (currentValues.appliedMaxValue == null || currentValues.appliedMaxValue!! < currentValues.minValue || currentValues.appliedMaxValue!! > currentValues.maxValue ||
                        currentValues.appliedMaxValue!! < (currentValues.appliedMinValue ?: 0.0)
                    ) null else currentValues.appliedMaxValue

                return@map if (appliedMinValue == null && appliedMaxValue == null) {
                    filter.copy(
                        attributes = filter.attributes!!.copy(
                            values = currentValues.copy(
                                appliedMinValue = null,
                                appliedMaxValue = null
                            )
                        )
                    )
                } else {
                    // At least one bound survived, so the missing side is filled from the facet
                    // limits. With limits 0..1000, min 100 and max null become 100..1000.
                    filter.copy(
                        attributes = filter.attributes!!.copy(
                            values = currentValues.copy(
                                appliedMinValue = appliedMinValue ?: currentValues.minValue,
                                appliedMaxValue = appliedMaxValue
                                    ?: currentValues.maxValue
                            )
                        )
                    )
                }
            } else {
                return@map filter
            }
        })
    }

    private fun buildFacetSuggestQuery(
        suggestFilterId: String,
        suggestSearchQuery: String,
        filters: Map<FacetFilterShortInfo, IntArray>,
        filtersSuffix: String
    ): String {
        val sb = StringBuilder()
        sb.append("v2/products/facet/suggest")
        sb.append("?suggest[entity]=$suggestFilterId")
        // URLEncoder uses form encoding, which turns spaces into '+'. Replacing '+' yields %20, so
        // "war and peace" becomes war%20and%20peace. A literal '+' in the input is already encoded
        // as %2B and stays unaffected. The entity id is not encoded.
        sb.append("&suggest[query]=${java.net.URLEncoder.encode(suggestSearchQuery, "UTF-8").replace("+", "%20")}&")

        appendFiltersSuffix(sb, filtersSuffix)
        appendFilters(sb, filters)

        return sb.toString()
    }

    private fun buildFacetQuery(
        filters: Map<FacetFilterShortInfo, IntArray>,
        filtersSuffix: String
    ): String {
        val sb = StringBuilder()

        sb.append("v2/products/facet?")
        // customerCityId is sent only when a city is known; an empty cityId omits the parameter
        // entirely.
        if (locationRepository.cityId.isNotEmpty()) {
            sb.append("customerCityId=${locationRepository.cityId}&")
        }
        val newSuffix = appendFiltersSuffix(sb, filtersSuffix)
        appendFilters(newSuffix, filters)

        return sb.toString()
    }

    fun getFacetSuggest(
        suggestFilterId: String,
        suggestSearchQuery: String,
        filters: Map<FacetFilterShortInfo, IntArray>,
        filtersSuffix: String
    ): Single<GetFacetSuggestResult> {
        return executeRequest(
            apiService.facetSuggestSearch(
                buildFacetSuggestQuery(
                    suggestFilterId = suggestFilterId,
                    suggestSearchQuery = suggestSearchQuery,
                    filters = filters,
                    filtersSuffix = filtersSuffix
                )
            )
        )
    }

    fun getFacetFilters(filters: Map<FacetFilterShortInfo, IntArray>, filtersSuffix: String): Single<GetFacetResult> {
        // Unlike the other requests, this Single is not passed through executeRequest.
        // normalizeRangeFilters runs on each successful response.
        return apiService.getFacetFilters(buildFacetQuery(filters, filtersSuffix)).map(::normalizeRangeFilters)
    }

    fun getProductCollectionById(collectionId: Int): Single<LibraProductCollectionsResult> {
        return executeRequest(apiService.getLibraProductCollectionsById(collectionId))
    }

    fun getProductCollections(
        page: Int = 1,
        perPage: Int = 20,
        filters: Map<FacetFilterShortInfo, IntArray>,
        filtersSuffix: String
    ): Single<LibraProductCollectionsResult> {
        // Builds the query inline, keeping the same suffix-then-filters order as the private
        // builders, but paging uses plain page and per-page keys.
        val sb = StringBuilder()
        sb.append("v2/product-collections?")
        sb.append("page=$page&")
        sb.append("per-page=$perPage&")

        appendFiltersSuffix(sb, filtersSuffix)
        appendFilters(sb, filters)

        return executeRequest(apiService.getLibraProductCollections(sb.toString()))
    }

}
