/*
 * Holds one product-set showcase block of a constructor page as read from JSON; every field is
 * nullable, so a missing or null key leaves that property null instead of failing.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageShowcaseOfProductSet(
    @Json(name = "header") val header: ConstructorPageItemHeader?,
    @Json(name = "productSet") val productSet: String?,
    @Json(name = "appliedFilters") val appliedFilters: List<ConstructorPageShowcaseOfProductSetFilters>?,
    @Json(name = "visibleFilters") val visibleFilters: List<String>?,
    @Json(name = "sort") val sort: ConstructorPageShelfOfProductIdSort?,
    @Json(name = "orderedProductId") val orderedProductId: List<Int>?,
)
