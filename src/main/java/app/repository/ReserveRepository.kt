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

    /**
     * The request is wrapped in ApiParamsRequest before sending.
     */
    fun createReserve(createReserveRequest: CreateReserveRequest): Single<CreateReserveResponse> {
        return handleErrors(
            apiService.createReserve(
                ApiParamsRequest(createReserveRequest)
            )
        )
    }

    fun getReserveFilters(): Single<List<ReserveFilter>> {
        return handleErrors(apiService.getReservesFilters())
    }

    fun getReservesCount(): Single<OrdersReservesCountData> {
        return handleErrors(apiService.getReservesCount())
    }

    /**
     * sort and filter may be null; they are passed to the API unchanged.
     */
    fun getReservesList(pageKey: Int, sort: String?, filter: String?): Single<ReserveList> {
        return handleErrors(apiService.getReservesList(pageKey, sort, filter))
    }

    fun getReserveSorts(): Single<List<OrderSort>> {
        return handleErrors(apiService.getReserveSorts())
    }

    /**
     * True only when the shop has stock and the requested count does not exceed it. With amount 3,
     * a count of 3 passes and 4 fails. With amount 0 every count fails. A zero or negative count
     * passes whenever the amount is positive.
     */
    fun canReserve(count: Int, shop: Shop): Boolean {
        return shop.amount > 0 && count <= shop.amount
    }

    fun revertReserve(reserveId: Int, reason: String): Single<Boolean> {
        return handleErrors(
            apiService.revertReserve(
                ApiParamsRequest(RevertReserveRequest(reserveId))
            )
        )
    }
}
