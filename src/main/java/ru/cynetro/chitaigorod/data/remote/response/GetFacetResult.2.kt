package ru.cynetro.chitaigorod.data.remote.response

import categories.CategoryFacetMapper

/**
 * Maps each filter that has at least one applied value to those values; filters with nothing
 * applied are left out. When categoriesHelper is given, items pass through fillCategoryTitles
 * first.
 */
fun List<GetFacetResult.GetFacetDataItem>.getEnabledFilters(categoriesHelper: CategoryFacetMapper? = null) = buildMap {

    for (item in categoriesHelper?.fillCategoryTitles(this@getEnabledFilters) ?: this@getEnabledFilters) {
        when (item.attributes?.type) {
            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.CATEGORIES,
            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.LIST_VALUES,
            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.SUGGESTION_LIST_VALUE,
            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.BOOL -> {
                // If the values have a different runtime shape, the safe cast yields null and the
                // item is skipped.
                val values = item.attributes?.values as? List<GetFacetResult.GetFacetDataItem.FacetListValue>
                val checkedValues = values?.filter { it.checked }?.map { FilterValueShortInfo(it.value, it.title) }
                if (!checkedValues.isNullOrEmpty()) {
                    put(item.toFacetFilterShortInfo(), checkedValues)
                }
            }

            GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType.RANGE -> {
                val values = item.attributes?.values as? GetFacetResult.GetFacetDataItem.FacetRangeValues
                // Stored only when at least one bound is applied; a missing bound becomes -1, so
                // only max 500 gives [-1, 500].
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
                val isTrueChecked = values?.checked ?: false
                // Only the first checked shop is reported; if none is checked, the value is 0 and
                // the title is null.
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
            // Items without a type never reach the map.
            null -> {}
        }
    }
}

/**
 * A missing title or type becomes an empty string. The last field is non-null only for
 * CUSTOMER_CITY_SHOPS values.
 */
fun GetFacetResult.GetFacetDataItem.toFacetFilterShortInfo() = FacetFilterShortInfo(
    this.id,
    this.attributes?.title ?: "",
    this.attributes?.type?.type ?: "",
    (this.attributes?.values as? GetFacetResult.GetFacetDataItem.CustomerCityShopsValues)?.filterIdForCheckedValue
)
