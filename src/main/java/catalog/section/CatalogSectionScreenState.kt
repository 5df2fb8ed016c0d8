/*
 * Immutable screen state; defaults are a new product list state, no child categories and an empty
 * title.
 */
package catalog.section

import libra.state.LibraProductsListState
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData

data class CatalogSectionScreenState(
    val libraProductsListState: LibraProductsListState = LibraProductsListState(),
    val childCategories: List<CatalogCategoryData> = listOf(),
    val categoryTitle: String = ""
)
