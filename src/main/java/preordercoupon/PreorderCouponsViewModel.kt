package preordercoupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.productstate.ProductStateController
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.validation.CouponStatus
import app.validation.FormValidator
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData

/**
 * The preorder coupon sheet's model, shared through the activity with the preorder cart screen:
 * the sheet reads the coupon request as cart, the cart screen the same results as cartResult.
 */
class PreorderCouponsViewModel(
    private val productStatesManager: ProductStateController,
    private val validator: FormValidator,
) : BaseViewModel() {

    private val validation = SingleLiveEvent<CouponStatus>()
    private val cartData = MutableLiveData<LoadResult<PreorderCartData>>()

    val cart: LiveData<LoadResult<PreorderCartData>> get() = cartData
    val cartResult: LiveData<LoadResult<PreorderCartData>> get() = cartData
    val couponValidation: LiveData<CouponStatus> get() = validation

    /** An empty code is reported through couponValidation and never sent. */
    fun applyCoupon(code: String, product: Product) {
        val status = validator.validateCoupon(code)
        validation.value = status
        if (!status.isOk) return
        productStatesManager.getPreorderCartWithCoupon(code, product).subscribeSingleToLiveData(cartData)
    }
}
