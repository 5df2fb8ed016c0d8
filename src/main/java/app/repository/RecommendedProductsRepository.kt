package app.repository

import app.state.FeatureFlagsProvider
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.ProductList
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler

/**
 * Fetches one page of recommended products and records whether the latest request finished with an
 * error.
 */
class RecommendedProductsRepository(
    private val chitaiGorodApiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler,
    private val featureFlagsPublicProvider: FeatureFlagsProvider
) : BaseRepository(mainErrorHandler) {

    /**
     * Set by whichever request completed last; it stays false until a request fails.
     */
    var hasError = false
        private set

    fun getRecommendedProducts(page: Int): Single<ProductList> {
        return executeRequest(chitaiGorodApiService.getRecommendForUserV2(page))
            .doOnError {
                hasError = true
            }
            .doOnSuccess {
                hasError = false
            }
    }
}
