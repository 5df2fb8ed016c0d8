/*
 * Fills in missing titles on the values of category facets from a title map, and returns every
 * other facet as it came. Call setCategoriesTitles before fillCategoryTitles. Until then the map
 * is empty, so missing titles stay null. Matching items are rebuilt with copy rather than changed
 * in place.
 */
package categories

import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem.GetFacetDataItemAttribute.GetFacetDataItemType

class CategoryFacetMapper {

    /**
     * Keyed by facet value id. The setter replaces the whole map; it does not merge.
     */
    private var categoriesTitles: Map<Int, String> = mapOf()

    fun setCategoriesTitles(categoriesTitles: Map<Int, String>) {
        this.categoriesTitles = categoriesTitles
    }

    /**
     * A facet counts as categories only when its attribute type string equals the CATEGORIES type
     * string.
     */
    fun fillCategoryTitles(filters: List<GetFacetDataItem>): List<GetFacetDataItem> =
        filters.map { item ->
            if (item.attributes?.type?.type == GetFacetDataItemType.CATEGORIES.type) {
                item.copy(
                    attributes =
                    item.attributes?.let { attribute ->
                        attribute.copy(
                            values = (item.attributes?.values as? List<GetFacetResult.GetFacetDataItem.FacetListValue>)?.map {
                                it.copy(
                                    title = it.title ?: categoriesTitles[it.value]
                                )
                            }.orEmpty()

                        )
                    }
                )
            } else {
                item
            }
        }
}
