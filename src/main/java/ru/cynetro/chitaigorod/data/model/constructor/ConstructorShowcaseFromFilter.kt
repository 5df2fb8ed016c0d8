/*
 * Describes a showcase built from filters: an optional header, applied and visible filters, sort
 * settings and an ordered list of product ids. Each is null when absent.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorShowcaseFromFilter(
    @Json(name = "header") val header: ConstructorPageItemHeader?,
    @Json(name = "appliedFilters") val appliedFilters: List<ConstructorPageShowcaseOfProductSetFilters>?,
    @Json(name = "visibleFilters") val visibleFilters: List<String>?,
    @Json(name = "sort") val sort: ConstructorPageShelfOfProductIdSort?,
    @Json(name = "orderedProductId") val orderedProductId: List<Int>?
)
