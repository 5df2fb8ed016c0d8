package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.WantToReadCollectionDetail
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.WantToReadCollectionFilter
import ru.cynetro.chitaigorod.data.remote.requestparam.WantToReadCollectionFilters
import ru.cynetro.chitaigorod.data.remote.requestparam.WantToReadCollectionFiltersPrice
import ru.cynetro.chitaigorod.data.remote.requestparam.WantToReadDetailCollectionRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.WantToReadCollectionsData

/**
 * Loads want-to-read collections, paged, and the detail of one collection. The search filters are
 * turned into the collection filter shape for the request. Empty filters are sent as no filter.
 */
class WantToReadRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    fun getWantToReadCollections(page: Int): Single<WantToReadCollectionsData> =
        executeRequest(apiService.getWantToReadCollection(page = page))

    /**
     * Empty or null filters give a null filter. Otherwise price becomes from/to, categories pass
     * through, and available becomes 1 or 0, so true becomes 1. A null available stays null.
     */
    fun getWantToReadCollectionDetail(
        collectionId: Int,
        page: Int,
        filtersValues: V4SearchRequest.Filters?
    ): Single<WantToReadCollectionDetail> {
        // The API result is cast to the detail Single before executeRequest wraps it.
        return executeRequest(
            apiService.getWantToReadCollectionDetail(
                ApiParamsRequest(
                    WantToReadDetailCollectionRequest(
                        collectionId, page, filtersValues?.takeUnless { it.isEmpty() }?.let {
                            WantToReadCollectionFilter(
                                WantToReadCollectionFilters(
                                    it.price?.let { price -> WantToReadCollectionFiltersPrice(price.from, price.to) },
                                    it.categories,
                                    it.available?.let { available -> if (available) 1 else 0 }
                                )
                            )
                        }
                    )
                )
            ) as Single<WantToReadCollectionDetail>
        )
    }
}
