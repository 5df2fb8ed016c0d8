/*
 * Describes one applied filter of a showcase: an id, a kind chosen from a fixed set of wire
 * strings, and an untyped value whose shape depends on that kind.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageShowcaseOfProductSetFilters(
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: ConstructorPageFacetItemType?,
    @Json(name = "value") val value: Any?
) {
    enum class ConstructorPageFacetItemType(val type: String) {
        @Json(name = "bool")
        BOOL("bool"),

        @Json(name = "range")
        RANGE("range"),

        @Json(name = "listValues")
        LIST_VALUES("listValues"),

        @Json(name = "suggestionListValues")
        SUGGESTION_LIST_VALUE("suggestionListValues"),

        @Json(name = "concreteValue")
        CONCRETE_VALUE("concreteValue"),

        UNKNOWN("unknown")
    }

    @JsonClass(generateAdapter = true)
    data class ProductFilterRangeValue(
        @Json(name = "min") val min: Int,
        @Json(name = "max") val max: Int
    )
}
