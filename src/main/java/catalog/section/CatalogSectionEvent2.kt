/*
 * Declares one catalog event that carries child categories and a title into screen state.
 */
package catalog.section

import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData

sealed class CatalogSectionEvent2 {
    data class InitChildCategories(
        val childCategories: List<CatalogCategoryData>,
        val categoryTitle: String
    ): CatalogSectionEvent2()
}
