package app.repository

import app.extensions.orZero
import app.productstate.CategoryTree
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoriesData
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData
import ru.cynetro.chitaigorod.data.remote.response.CategoryWithChildren

class CatalogCategoriesRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler,
    private val catalogCategoriesStorage: CategoryTree
) : BaseRepository(mainErrorHandler) {

    private fun storeCategories(data: CatalogCategoriesData) {
        // A null or empty response leaves the store untouched, so the next getCatalogCategories
        // call fetches again.
        if (data.data.isNullOrEmpty().not()) {
            data.data?.let { catalogCategoriesStorage.initCategories(it) }
        }
    }

    private fun getCachedCategories(categoryId: Int): List<CatalogCategoryData> {
        return catalogCategoriesStorage.getChildCategories(categoryId)
    }

    private fun buildCategoryTree(categoryData: CatalogCategoryData): CategoryWithChildren {
        val id = categoryData.id
        val slug = categoryData.attributes?.slug
        val title = categoryData.attributes?.title
        // Children are read from the store, not from the passed data. The recursion goes as deep
        // as the stored tree.
        val children = getCachedCategories(categoryData.id.orZero()).map { buildCategoryTree(it) }
        return CategoryWithChildren(
            active = true,
            children = children,
            id = id,
            slug = slug,
            title = title
        )
    }

    /**
     * Returns root catalog categories from whole categories tree
     * @return root catalog categories as category tree
     */
    fun getRootCategories(catalogCategoriesData: CatalogCategoriesData): List<CategoryWithChildren> {
        // Roots are entries whose ancestorID is 0. Entries with null attributes are dropped. The
        // subtrees need the store to be filled already.
        return catalogCategoriesData.data
            ?.filter { it.attributes?.ancestorID == 0 }
            ?.map { buildCategoryTree(it) }
            .orEmpty()
    }

    /**
     * Возвращает все каталожные категории
     */
    fun getCatalogCategories(): Single<CatalogCategoriesData> = if (catalogCategoriesStorage.getCategories().isEmpty()) {
        // The server is called only while the store is empty. After that, stored categories are
        // returned.
        executeRequest(apiService.getCatalogCategories())
            .doOnSuccess(::storeCategories)
    } else {
        Single.just(CatalogCategoriesData(catalogCategoriesStorage.getCategories()))
    }
}
