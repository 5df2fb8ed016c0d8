package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * countProductsAppliedFilters may be absent or null, but data must be present and non-null, or
 * parsing fails.
 */
@JsonClass(generateAdapter = true)
data class GetFacetResult(
    @Json(name = "count_products_applied_filters") val countProductsAppliedFilters: Int?,
    @Json(name = "data") val data: List<GetFacetDataItem>
) {
    @JsonClass(generateAdapter = true)
    data class GetFacetDataItem(
        @Json(name = "attributes") val attributes: GetFacetDataItemAttribute?,
        @Json(name = "id") val id: String,
    ) {
        @JsonClass(generateAdapter = true)
        data class GetFacetDataItemAttribute(
            @Json(name = "suggestionPlaceholder")val suggestionPlaceholder: String?,
            @Json(name = "title")val title: String,
            @Json(name = "type")val type: GetFacetDataItemType,
            @Json(name = "values")val values: Any
        ){
            /**
             * An unknown type string makes Moshi's enum adapter throw, so the whole response fails
             * to parse.
             */
            enum class GetFacetDataItemType(val type: String) {
                @Json(name = "bool") BOOL("bool"),
                @Json(name = "range") RANGE("range"),
                @Json(name = "listValues") LIST_VALUES("listValues"),
                @Json(name = "suggestionListValues") SUGGESTION_LIST_VALUE("suggestionListValues"),
                @Json(name = "categories") CATEGORIES("categories"),
                @Json(name = "customerCityShops") CUSTOMER_CITY_SHOPS("customerCityShops")
            }
        }

        @JsonClass(generateAdapter = true)
        data class FacetListValue(
            @Json(name = "active") val active: Boolean,
            @Json(name = "checked") val checked: Boolean,
            @Json(name = "count") val count: Int,
            @Json(name = "title") val title: String?,
            @Json(name = "value") val value: Int
        )
        @JsonClass(generateAdapter = true)
        data class CustomerCityShopsValues(
            @Json(name = "checked") val checked: Boolean,
            @Json(name = "filterIdForCheckedValue") val filterIdForCheckedValue: String,
            @Json(name = "shops") val shops: List<FacetListValue>
        )
        /**
         * minValue and maxValue are required, while either applied bound may be missing.
         */
        @JsonClass(generateAdapter = true)
        data class FacetRangeValues(
            @Json(name = "maxValue") val maxValue: Double,
            @Json(name = "minValue") val minValue: Double,
            @Json(name = "appliedMaxValue") val appliedMaxValue: Double?,
            @Json(name = "appliedMinValue") val appliedMinValue: Double?
        )

    }
}
