/*
 * Validates a coupon code and publishes the status as a one-shot event. Only a passing code is
 * sent to the product state controller, whose cart load result goes into a second one-shot event.
 * Views observe both through the read-only getters.
 */
package app.cart.coupon

import androidx.lifecycle.LiveData
import app.productstate.ProductStateController
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.validation.CouponStatus
import app.validation.FormValidator
import ru.cynetro.chitaigorod.data.model.Cart

class CouponViewModel(private val productStatesManager: ProductStateController, private val validator: FormValidator) : BaseViewModel() {

    private val couponValidation = SingleLiveEvent<CouponStatus>()
    private val cartResult = SingleLiveEvent<LoadResult<Cart>>()

    private fun validateCoupon(coupon: String): Boolean {
        val validation = validator.validateCoupon(coupon)
        couponValidation.value = validation
        return validation.isOk
    }

    fun applyCoupon(coupon: String) {
        // An invalid code stops here, after its status was already emitted.
        if (!validateCoupon(coupon)) return
        productStatesManager.setCoupon(coupon).subscribeSingleToLiveData(cartResult)
    }

    fun getCart(): LiveData<LoadResult<Cart>> = cartResult

    fun getCouponValidation(): LiveData<CouponStatus> = couponValidation

}
