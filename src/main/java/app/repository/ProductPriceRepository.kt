/*
 * Requests the retail price of one product at one pickup point. getProductRetailPrice builds a
 * request holding a single product and quantity, maps the response through extractPrice to the
 * first element of its data list, and wraps the chain in the inherited handleErrors.
 */
package app.repository

import app.network.ApiResponse
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.ProductRetailPriceRequest
import ru.cynetro.chitaigorod.data.remote.response.ProductRetailPriceData

class ProductPriceRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /**
     * The unchecked cast treats data as a list of prices, and null data or an empty list gives
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun extractPrice(
        it: ApiResponse<*>
    ): ProductRetailPriceData? = (it.data as List<ProductRetailPriceData>?)
        ?.firstOrNull()

    /**
     * Возвращает цену указанного товара в указанном магазине
     */
    fun getProductRetailPrice(
        pickpointId: Int,
        productId: Int,
        productQuantity: Int
    ): Single<ProductRetailPriceData> = handleErrors(
        apiService
            .getProductRetailPrice(
                ProductRetailPriceRequest(
                    pickpointId = pickpointId,
                    products = listOf(ProductRetailPriceRequest.ProductIdAndQuantity(productId, productQuantity))
                )
            )
            .map { extractPrice(it) } as Single<ProductRetailPriceData>
    )
}
