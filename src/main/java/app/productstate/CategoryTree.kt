/*
 * Keeps a flat list of catalog categories and answers lookups over it, with parent links taken
 * from each category's ancestorID. initCategories ignores later calls while the list is non-empty,
 * but an empty list can still be replaced.
 */
package app.productstate

import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData

class CategoryTree {
    private var categories: List<CatalogCategoryData> = emptyList()

    fun initCategories(categories: List<CatalogCategoryData>) {
        if (this.categories.isEmpty()) {
            this.categories = categories
        }
    }

    fun getCategories(): List<CatalogCategoryData> {
        return categories
    }

    fun getCategoryTitle(categoryId: Int): String {
        // Returns an empty string when the id is unknown or has no title.
        return getCategories().firstOrNull { it.id == categoryId }?.attributes?.title ?: ""
    }

    fun getChildCategories(categoryId: Int): List<CatalogCategoryData> {
        return categories.filter { it.attributes?.ancestorID == categoryId }
    }

    fun findParentCategory(categoryId: Int): CatalogCategoryData? {
        return getCategories().firstOrNull { it.id == categoryId }?.attributes?.ancestorID?.let { id ->
            getCategories().firstOrNull { it.id == id }
        }
    }
}
