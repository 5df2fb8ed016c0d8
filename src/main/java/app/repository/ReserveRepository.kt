/*
 * Exposes reserve operations as Singles wrapped by executeRequest: creating and reverting
 * reserves, listing them with paging, sort and filter, and fetching counts and the available
 * filter and sort options. canReserve is a local stock check that makes no request. Create and
 * revert bodies are wrapped in ApiParamsRequest before sending.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.OrderSort
import ru.cynetro.chitaigorod.data.model.ReserveFilter
import ru.cynetro.chitaigorod.data.model.ReserveList
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReserveRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReserveResponse
import ru.cynetro.chitaigorod.data.remote.requestparam.RevertReserveRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.OrdersReservesCountData

class ReserveRepository(
    private val apiService: ChitaiGorodApiService,
    mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    fun createReserve(createReserveRequest: CreateReserveRequest): Single<CreateReserveResponse> {
        return executeRequest(
            apiService.createReserve(
                ApiParamsRequest(createReserveRequest)
            )
        )
    }

    fun getReserveFilters(): Single<List<ReserveFilter>> {
        return executeRequest(apiService.getReservesFilters())
    }

    fun getReservesCount(): Single<OrdersReservesCountData> {
        return executeRequest(apiService.getReservesCount())
    }

    /**
     * sort and filter may be null and are forwarded unchanged.
     */
    fun getReservesList(pageKey: Int, sort: String?, filter: String?): Single<ReserveList> {
        return executeRequest(apiService.getReservesList(pageKey, sort, filter))
    }

    fun getReserveSorts(): Single<List<OrderSort>> {
        return executeRequest(apiService.getReserveSorts())
    }

    /**
     * True only when the shop has stock and the count fits within it. Amount 3 allows count 3 but
     * not 4, and amount 0 allows nothing. Counts of zero or below pass whenever stock is positive.
     */
    fun canReserve(count: Int, shop: Shop): Boolean {
        return shop.amount > 0 && count <= shop.amount
    }

    fun revertReserve(reserveId: Int, reason: String): Single<Boolean> {
        return executeRequest(
            apiService.revertReserve(
                ApiParamsRequest(RevertReserveRequest(reserveId))
            )
        )
    }
}
