/*
 * Builds and edits the query-string suffixes used to filter product listings, held as plain
 * "&"-joined key=value text. Most build functions return a fragment that starts with "&", so
 * fragments can be concatenated. mergeFilters and normalizeFilters parse suffixes into ordered
 * maps from key to a set of values, then join them again, which drops repeated values.
 * removeAppliedFilters and extractSortPreset edit an existing suffix and pass the new text to a
 * callback. No state is kept between calls.
 */
package app.filter2

import java.net.URLDecoder
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShowcaseOfProductSetFilters
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShowcaseOfProductSetFilters.ConstructorPageFacetItemType
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShowcaseOfProductSetFilters.ProductFilterRangeValue
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.FilterValueShortInfo
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult

object FilterUrlBuilder {
    /**
     * Keeps only keys that start with "filters" or equal "sortPreset", so "forceFilters[...]" and
     * any other keys are dropped. In the kept keys, every "filters" becomes "data[filters]".
     * Repeated keys collect their values in order. Example:
     * "filters[tags]=5&page=2&filters[tags]=6" gives {"data[filters][tags]": ["5", "6"]}.
     */
    private fun parseFilterParams(filtersString: String): Map<String, List<String>> {
        val paramPairs = filtersString.split("&")
            .groupBy(
                keySelector = { it.substringBefore("=") },
                valueTransform = { it.substringAfter("=", "") }
            )

        val filtersParams = paramPairs.filter { (s, _) ->
            s.startsWith("filters") || s == "sortPreset"
        }

        val replaceAll = filtersParams.mapKeys {
            it.key.replace("filters", "data[filters]")
        }
        return replaceAll
    }

    /**
     * Uses the same grouping as parseFilterParams but keeps every key unchanged; a piece without
     * "=" gets an empty value.
     */
    private fun parseQueryParams(filtersString: String): Map<String, List<String>> {
        return filtersString.split("&")
            .groupBy(
                keySelector = { it.substringBefore("=") },
                valueTransform = { it.substringAfter("=", "") }
            )
    }

    private fun removeSortPresetParam(addedFilters: String) : String {
        val pattern = Regex("(^|&)sortPreset=[^&]*(&|$)")
        return addedFilters.replace(pattern) { matchResult ->
            val startsWithAmp = matchResult.value.startsWith("&")
            val endsWithAmp = matchResult.value.endsWith("&")
            // When the preset sat between two parameters, one "&" is put back to keep them apart.
            // Example: "a=1&sortPreset=x&b=2" gives "a=1&b=2", and "sortPreset=x&b=2" gives "b=2".
            if (startsWithAmp && endsWithAmp) "&" else ""
        }.removePrefix("&").removeSuffix("&")
    }

    // Deletes the whole "&"-delimited parameter that contains valueToRemove.
    private fun removeParam(builder: StringBuilder, valueToRemove: String) {
        val index = builder.indexOf(valueToRemove)
        if (index != -1) {
            // Searching backwards from the match also takes the preceding "&". A first parameter
            // is cut up to the next "&", and that leftover "&" is trimmed. Only the first
            // occurrence goes. Example: removing "filters[x]=2" from "a=1&filters[x]=2&b=3"
            // deletes indices 3 to 16, leaving "a=1&b=3".
            val start = builder.lastIndexOf('&', index).takeIf { it != -1 } ?: 0
            val end = builder.indexOf('&', index).takeIf { it != -1 } ?: builder.length
            builder.delete(start, end)
            if (builder.startsWith("&")) {
                builder.deleteCharAt(0)
            }
        }
    }

    // Returns the first non-forced parameter that holds "[id]", or the id itself if none exists.
    private fun appliedParam(builder: StringBuilder, id: String): String {
        // With no non-forced match, the bare id comes back, so removeParam deletes whichever
        // parameter first contains that text.
        return builder.split("&")
            .firstOrNull { it.contains("[$id]") && !it.startsWith("forceFilters") } ?: id
    }

    fun extractSortPreset(
        addedFilters: String,
        onFilterSuffixChanged: (String) -> Unit
    ): String {
        val sortPresetRegex = Regex("(?:^|&)sortPreset=([^&]*)")
        // Only the first preset is used. The callback fires only when a preset exists; with no
        // preset, the function returns an empty string.
        val sortPreset = sortPresetRegex.find(addedFilters)?.groupValues?.get(1)
        if (sortPreset != null) {
            onFilterSuffixChanged(removeSortPresetParam(addedFilters))
        }
        return sortPreset ?: ""
    }

    fun normalizeFilters(addedFilters: String): String {
        // Decoding first turns keys such as "filters%5Btags%5D" into "filters[tags]". Example:
        // "filters[tags]=1&filters[tags]=1&sortPreset=p" gives
        // "data[filters][tags]=1&sortPreset=p".
        val decodeFilters = URLDecoder.decode(addedFilters, Charsets.UTF_8.name())
        val parsedParams = parseFilterParams(decodeFilters)
        val mergedParams = mutableMapOf<String, MutableSet<String>>()

        parsedParams.forEach { (key, values) ->
            mergedParams[key] = values.toMutableSet()
        }
        parsedParams.forEach { (key, values) ->
            if (mergedParams[key] != null) {
                mergedParams[key]!!.addAll(values)
            } else {
                mergedParams[key] = values.toMutableSet()
            }
        }
        return mergedParams.flatMap { (key, values) ->
            values.map { value -> "$key=$value" }
        }.joinToString("&")
    }

    fun mergeFilters(existingSuffix: String, addedFilters: String): String {
        // If either side is empty, the other is returned as is, so a lone addedFilters stays
        // encoded.
        if (addedFilters.isEmpty()) return existingSuffix
        if (existingSuffix.isEmpty()) return addedFilters

        val existingParams = parseQueryParams(existingSuffix)

        // Only the added filters are decoded. Existing keys come first, and new values are
        // appended to shared keys. Example: "a=1&b=2" merged with "a=3&a=1" gives "a=1&a=3&b=2".
        val decodeFilters = URLDecoder.decode(addedFilters, Charsets.UTF_8.name())
        val newParams = parseQueryParams(decodeFilters)
        val mergedParams = mutableMapOf<String, MutableSet<String>>()

        existingParams.forEach { (key, values) ->
            mergedParams[key] = values.toMutableSet()
        }

        newParams.forEach { (key, values) ->
            if (mergedParams[key] != null) {
                mergedParams[key]!!.addAll(values)
            } else {
                mergedParams[key] = values.toMutableSet()
            }
        }

        return mergedParams.flatMap { (key, values) ->
            values.map { value -> "$key=$value" }
        }.joinToString("&")
    }

    fun removeAppliedFilters(
        filtersSuffix: String,
        appliedFilters: Map<FacetFilterShortInfo, List<FilterValueShortInfo>>,
        onFilterSuffixChanged: (String) -> Unit
    ): String {
        if (appliedFilters.isEmpty()) return filtersSuffix
        val builder = StringBuilder(filtersSuffix)

        val idsToRemove = appliedFilters.keys.map { it.id }.toMutableList()

        val citiesKey = appliedFilters.keys
            .find { it.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS.type }

        // The city-shops facet adds its toggle key to the ids being removed.
        val cityShopsToggleKey = citiesKey?.keyForCustomerCityShopsToggle
        if (cityShopsToggleKey != null) {
            idsToRemove += cityShopsToggleKey
        }

        idsToRemove.forEach { id ->
            if (builder.contains("[$id]")) {
                removeParam(builder, appliedParam(builder, id))
            } else if (builder.contains(id)) {
                val rangeKeys = appliedFilters.keys.filter {
                    it.type == GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.RANGE.type
                            && it.id.startsWith(id)
                }
                rangeKeys.forEach { rangeKey ->
                    val keys = arrayOf("${rangeKey.id}Min", "${rangeKey.id}Max")
                    keys.forEach { key ->
                        removeParam(builder, key)
                    }
                }
            }
        }
        val result = builder.toString()
        // The callback runs only when the text changed.
        if (filtersSuffix != result) {
            onFilterSuffixChanged(result)
        }
        return result
    }

    fun hasForcedAuthors(filterSuffix: String): Boolean {
        return filterSuffix.contains("forceFilters[authors]=")
    }

    fun buildProductIdsFilter(productIds: List<Int>): String {
        return productIds.joinToString("") { "&filters[ids]=$it" }
    }

    fun buildProductIdsWithSortFilter(productIds: List<Int>, sortFirstIds: List<Int>): String {
        // Product ids come first, then sortFirstIds, then the availability and image flags.
        var result = "" + productIds.joinToString("") { "&filters[ids]=$it" }
        result += buildSortFirstIdsFilter(sortFirstIds)
        return result + "&filters[onlyAvailableForSale]=1&filters[onlyWithImage]=1"
    }

    @Suppress("UNCHECKED_CAST")
    fun buildShowcaseFilters(appliedFilters: List<ConstructorPageShowcaseOfProductSetFilters>): String {
        var result = ""
        appliedFilters.forEach { filter ->
            if ((filter.id ?: "").isNotEmpty()) {
                when (filter.type) {
                    ConstructorPageFacetItemType.LIST_VALUES,
                    ConstructorPageFacetItemType.SUGGESTION_LIST_VALUE -> {
                        if ((filter.value as? List<*> ?: emptyList<Any>()).isNotEmpty()) {
                            (filter.value as? List<Int>)?.forEach { value ->
                                result += "&filters[${filter.id}]=$value"
                            }
                        }
                    }
                    ConstructorPageFacetItemType.BOOL -> {
                        // A value that is not a Boolean adds nothing.
                        if (filter.value as? Boolean == true) {
                            result += "&filters[${filter.id}]=1"
                        } else if (filter.value as? Boolean == false) {
                            result += "&filters[${filter.id}]=0"
                        }
                    }
                    ConstructorPageFacetItemType.RANGE -> {
                        // Example: id price with min 10 and max 20 gives
                        // "&filters[priceMin]=10&filters[priceMax]=20".
                        val range = filter.value as? ProductFilterRangeValue
                        if (range != null) {
                            result += "&filters[${filter.id}Min]=${range.min}"
                            result += "&filters[${filter.id}Max]=${range.max}"
                        }
                    }
                    ConstructorPageFacetItemType.CONCRETE_VALUE -> {
                        // Only a non-empty String is written; the facet types handled by else add
                        // nothing.
                        val value = filter.value as? String
                        if (value != null && value.isNotEmpty()) {
                            result += "&filters[${filter.id}]=${filter.value}"
                        }
                    }
                    else -> {}
                }
            }
        }
        return result
    }

    fun buildProductSetFilter(externalId: Int): String {
        return "&filters[productSet]=$externalId"
    }

    fun buildProductIdsSuffix(productIds: List<Int>): String {
        return productIds.joinToString("") { "&filters[ids]=$it" }
    }

    fun buildSortFirstIdsFilter(sortFirstIds: List<Int>): String {
        return sortFirstIds.joinToString("") { "&sortFirstIds=$it" }
    }

    fun buildFacetList(facetList: List<String>): String {
        // An empty list yields "" rather than a bare "&facetList=".
        return if (facetList.isNotEmpty()) "&facetList=" + facetList.joinToString(",") else ""
    }

    // Collects the facet names of URL-encoded "filters[...]" parameters.
    fun buildFacetListFromSuffix(filtersSuffix: String): String {
        // Only percent-encoded brackets match, and lowercase "filters" does not match
        // "forceFilters". The linked set keeps the first-seen order, and the prefix is returned
        // even when nothing matches. Example: "filters%5Btags%5D=1&filters%5Btags%5D=2" gives
        // "&facetList=tags".
        val regex = Regex("filters%5B(\\w+)%5D")
        val facets = linkedSetOf<String>()
        filtersSuffix.split("&").forEach { part ->
            val match = regex.find(part)
            if (match != null) {
                facets.add(match.groupValues[1])
            }
        }
        return "&facetList=" + facets.joinToString(",")
    }

    fun buildAuthorFilter(authorId: Int): String {
        // This fragment, like the series and collection ones, has no leading "&".
        return "forceFilters[authors]=$authorId&filters[onlyNotOnSale]=1"
    }

    fun buildCategoryFilter(categoryId: Int): String {
        return "forceFilters[categories]=$categoryId&"
    }

    fun buildShelvesFilter(shelfIds: IntArray, categoryId: Int = 0): String {
        // If any shelf id is 1, the tag parameters are replaced by a forced preorder flag. A
        // categoryId of 0 adds no category. Example: shelves [2, 3] with category 7 give
        // "&filters[tags]=2&filters[tags]=3&filters[onlyAvailableForSale]=1&filters[onlyWithImage]=1&forceFilters[categories]=7".
        val shelvesPart = if (!shelfIds.contains(1)) {
            var tags = ""
            shelfIds.forEach { tags += "&filters[tags]=$it" }
            tags + "&filters[onlyAvailableForSale]=1"
        } else {
            "&forceFilters[onlyPreorder]=1"
        }
        val result = "" + shelvesPart + "&filters[onlyWithImage]=1"
        return if (categoryId != 0) result + "&forceFilters[categories]=$categoryId" else result
    }

    fun buildPublisherSeriesFilter(seriesId: Int): String {
        return "forceFilters[publisherSeries]=$seriesId&filters[onlyNotOnSale]=1"
    }

    fun buildCollectionFilter(collectionId: Int): String {
        return "filters[tags]=$collectionId&filters[onlyNotOnSale]=1"
    }

    fun buildShelfIdsFilter(shelfIds: IntArray): String {
        var result = ""
        shelfIds.forEach { id ->
            result = if (result.isEmpty()) "filters[ids]=$id" else "$result&filters[ids]=$id"
        }
        return result
    }

}
