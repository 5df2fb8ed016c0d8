/*
 * Exposes the order endpoints: filters, sorts, counts, a paged list, one order's detail and order
 * removal. Every call ends in BaseRepository's executeRequest extension, so each method is a
 * one-line pass-through. removeOrder is the only method that builds a request body.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.OrderDetail
import ru.cynetro.chitaigorod.data.model.OrderFilter
import ru.cynetro.chitaigorod.data.model.OrderSort
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.RemoveOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.OrdersReservesCountData

/**
 * mainErrorHandler is only handed to BaseRepository and is not kept as a field here.
 */
class OrdersRepository(
    private val apiService: ChitaiGorodApiService,
    mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    fun getOrderFilters(
    ): Single<List<OrderFilter>> {
        return apiService.getOrdersFilters().executeRequest()
    }

    fun getOrderDetail(
        orderId: Int
    ): Single<OrderDetail> {
        // The id is forwarded as a named argument with no check on its value.
        return apiService.getOrderDetail(orderId = orderId).executeRequest()
    }

    fun getOrders(page: Int, sort: String? = null, filter: String? = null): Single<List<Order>> {
        // sort and filter default to null, so a caller can ask for a page without them.
        return apiService.orders(page = page, sort = sort, filter = filter).executeRequest()
    }

    fun getOrdersReservesCount(): Single<OrdersReservesCountData> {
        return apiService.getOrdersCount().executeRequest()
    }

    fun getOrderSorts(): Single<List<OrderSort>> {
        return apiService.getOrderSorts().executeRequest()
    }

    fun removeOrder(orderId: Int, reason: String?): Single<Boolean> {
        // The request is wrapped in ApiParamsRequest under data. A null reason is sent as is.
        return apiService.removeOrder(params = ApiParamsRequest(data = RemoveOrderRequest(orderId = orderId, reason = reason))).executeRequest()
    }
}
