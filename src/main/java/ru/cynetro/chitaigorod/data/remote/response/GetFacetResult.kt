/*
 * Describes the facet (filter) response that Moshi decodes, and turns it into a map of the filters
 * the user has applied. Each data item has an attribute whose type enum decides how its untyped
 * values field is read: as a list of FacetListValue, as FacetRangeValues, or as
 * CustomerCityShopsValues. getEnabledFilters walks the items, optionally passing them through a
 * CategoryFacetMapper first. It keys each item that has a selection by toFacetFilterShortInfo.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import categories.CategoryFacetMapper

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
        /**
         * values is typed Any because its shape depends on type. getEnabledFilters casts it to the
         * matching class and treats a failed cast as no selection.
         */
        @JsonClass(generateAdapter = true)
        data class GetFacetDataItemAttribute(
            @Json(name = "suggestionPlaceholder")val suggestionPlaceholder: String?,
            @Json(name = "title")val title: String,
            @Json(name = "type")val type: GetFacetDataItemType,
            @Json(name = "values")val values: Any
        ){
            /**
             * Each constant holds the same wire string in its Json name and its type property.
             * toFacetFilterShortInfo puts that property into the key, so the two strings must stay
             * equal.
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

        /**
         * One option of a list-style facet. When checked is true, getEnabledFilters collects its
         * value and title into a FilterValueShortInfo.
         */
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
         * getEnabledFilters reads only the applied pair; maxValue and minValue are not used in
         * this code.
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

/**
 * Returns a map from filter descriptor to chosen values. Items with no selection, a missing
 * attribute, or values that don't cast to the expected shape are left out. put replaces any
 * earlier entry with an equal key.
 */
fun List<GetFacetResult.GetFacetDataItem>.getEnabledFilters(categoriesHelper: CategoryFacetMapper? = null) = buildMap {

    // When a mapper is given, the list returned by its fillCategoryTitles is iterated instead of
    // the receiver list.
    for (item in categoriesHelper?.fillCategoryTitles(this@getEnabledFilters) ?: this@getEnabledFilters) {
        when (item.attributes?.type) {
            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.CATEGORIES,
            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.LIST_VALUES,
            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.SUGGESTION_LIST_VALUE,
            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.BOOL -> {
                // If values is not a List, the cast yields null, checkedValues is null, and
                // nothing is added for this item.
                val values = item.attributes?.values as? List<GetFacetResult.GetFacetDataItem.FacetListValue>
                val checkedValues = values?.filter { it.checked }?.map { FilterValueShortInfo(it.value, it.title) }
                if (!checkedValues.isNullOrEmpty()) {
                    put(item.toFacetFilterShortInfo(), checkedValues)
                }
            }

            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.RANGE -> {
                val values = item.attributes?.values as? GetFacetResult.GetFacetDataItem.FacetRangeValues
                // A range counts as applied when either bound is set. A missing bound becomes -1
                // and a set one is truncated by toInt, so appliedMin 150.7 with no appliedMax
                // gives [150, -1].
                if (values != null && (values.appliedMinValue != null || values.appliedMaxValue != null)) {
                    put(
                        item.toFacetFilterShortInfo(), listOf(
                            FilterValueShortInfo(values.appliedMinValue?.toInt() ?: -1, null),
                            FilterValueShortInfo(values.appliedMaxValue?.toInt() ?: -1, null)
                        )
                    )
                }
            }
            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.CUSTOMER_CITY_SHOPS -> {
                val values = item.attributes?.values as? GetFacetResult.GetFacetDataItem.CustomerCityShopsValues
                // The group-wide checked flag decides whether the item is included. The stored
                // value and title come from the first checked shop, or are 0 and null when no shop
                // is checked.
                val isTrueChecked = values?.checked ?: false
                if (isTrueChecked) {
                    put(
                        item.toFacetFilterShortInfo(),
                        listOf(
                            FilterValueShortInfo(
                                values?.shops?.firstOrNull { it.checked }?.value ?: 0,
                                values?.shops?.firstOrNull { it.checked }?.title,
                            ),
                        )
                    )
                }
            }
            // Items with no attribute, and therefore no type, add nothing.
            null -> {}
        }
    }
}

/**
 * A missing title or type becomes an empty string. The fourth argument is filterIdForCheckedValue
 * only when values decodes as CustomerCityShopsValues, and null otherwise.
 */
fun GetFacetResult.GetFacetDataItem.toFacetFilterShortInfo() = FacetFilterShortInfo(
    this.id,
    this.attributes?.title ?: "",
    this.attributes?.type?.type ?: "",
    (this.attributes?.values as? GetFacetResult.GetFacetDataItem.CustomerCityShopsValues)?.filterIdForCheckedValue
)
