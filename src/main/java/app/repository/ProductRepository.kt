/*
 * Reads product data from the API: publisher and series listings, two recommendation lists and a
 * single product. Every call passes through executeRequest from BaseRepository. getProductStateful
 * combines the fetched product with local bookmark and subscription flags from BookmarkState.
 */
package app.repository

import app.productstate.BookmarkState
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductList
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler

class ProductRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) : BaseRepository(mainErrorHandler) {

    fun getBooksOfPublisher(page: Int, publisher: String): Single<ProductList> =
        executeRequest(apiService.getBooksOfPublisher(page, publisher))

    /**
     * The bookmark and subscription lookups run inside map after the product arrives, so they
     * reflect storage at response time, not at call time. They use the requested productId, not
     * the id in the response.
     */
    fun getProductStateful(productId: Int): Single<ProductStateful> =
        executeRequest(
            apiService.getProduct(productId)
                .map { product: Product ->
                    product.toStateful(
                        bookmarksAndSubscriptionsStorage.isInBookmarks(productId),
                        bookmarksAndSubscriptionsStorage.isInSubscriptions(productId)
                    )
                }
        )

    fun getBookSeriesOfPublisher(page: Int, series: String): Single<ProductList> =
        executeRequest(apiService.getBookSeriesOfPublisher(page, series))

    fun getRecommendedByProduct(page: Int, productId: Int): Single<ProductList> =
        executeRequest(apiService.getRecommendByProduct(page, productId))

    /**
     * Takes the same page and product id arguments as getRecommendedByProduct but calls a separate
     * API method.
     */
    fun getRecommendedByProductAnnoy(page: Int, productId: Int): Single<ProductList> =
        executeRequest(apiService.getRecommendByProductAnnoy(page, productId))

}
