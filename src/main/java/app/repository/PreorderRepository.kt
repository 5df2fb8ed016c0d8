/*
 * Builds preorder cart data for a single product. preorderFromProduct converts locally with no
 * network call. applyCouponOnPreorder sends the coupon, product id and quantity to the API through
 * executeRequest. A product without a quantity is sent with quantity 1.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.ApplyCouponOnPreorderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData

class PreorderRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /**
     * Single.just evaluates fromProduct immediately when called, not when subscribed.
     */
    fun preorderFromProduct(product: Product): Single<PreorderCartData> =
        Single.just(PreorderCartData.fromProduct(product))

    fun applyCouponOnPreorder(coupon: String, product: Product): Single<PreorderCartData> = executeRequest(
        apiService.applyCouponOnPreorder(
            ApiParamsRequest(
                ApplyCouponOnPreorderRequest(
                    coupon = coupon,
                    productId = product.id,
                    quantity = product.quantity ?: 1
                )
            )
        )
    )
}
