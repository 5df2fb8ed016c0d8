package ru.cynetro.chitaigorod.ui.couponList

import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.extensions.toParsedError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.state.LoadResult
import app.productstate.ProductStateController
import app.repository.CouponStateLoader
import ru.cynetro.chitaigorod.data.remote.response.PersonalCoupon
import app.validation.FormValidator

class CouponListViewModel(
    private val couponRepository: CouponStateLoader,
    private val productStatesManager: ProductStateController,
    private val validator: FormValidator
) : BaseViewModel() {

    /**
     * One-off error and success messages from applyCoupon go here, kept apart from the screen
     * state.
     */
    private val _messageEvents = SingleLiveEvent<CouponEvent>()
    val messageEvents: LiveData<CouponEvent>
        get() = _messageEvents


    /**
     * Starts as loading with no list, so the first reader of state sees loading before any result
     * arrives.
     */
    private val mutableState = MutableStateFlow(
        CouponListViewState(loadingState = LoadResult.loading())
    )

    val state: StateFlow<CouponListViewState>

    /**
     * state only wraps mutableState, so updates made by loadCoupons before this assignment are
     * still visible through it.
     */
    init {
        loadCoupons()
        state = mutableState.asStateFlow()
    }


    /**
     * Checks that the list has loaded and contains the code before sending a request. For example,
     * while couponList is still null, the user gets an error event and no request is made.
     */
    fun applyCoupon(coupon: String) {

        // A copy used only to check that the list is loaded and the code is known.
        val couponsToEdit = mutableState.value.couponList?.toMutableList()

        val couponIndex = couponsToEdit?.indexOfFirst { it.code == coupon }

        // A null list, a null index or an index of -1 (code not in the list) all end here.
        if (couponsToEdit == null || couponIndex == null || couponIndex < 0 ) {
            _messageEvents.value= CouponEvent.ErrorEvent(
                "Что-то пошло не так."
            )

            return
        }

        // Each result updates the matching coupon in the current list.
        productStatesManager.setCoupon(coupon).subscribeSingleWithBlock { result->

            if (result is LoadResult.Loading<*>) {
                // Marks the coupon as busy so its row can show progress. Each later outcome resets
                // the flag.
                setCouponLoading(coupon, true)
            }

            if (result is LoadResult.Failure<*>) {

                // The parsed message may be null, and it is then sent as an empty string.
                val message= result.throwable.toParsedError().message

                setCouponLoading(coupon, false)

                _messageEvents.value= CouponEvent.ErrorEvent(message.orEmpty())
            }

            if(result is LoadResult.Success<*>)
            {
                // Puts the applied code inside the quotes of the success text.
                val mes= String.format("Промокод «%s» применён: скидка уже в корзине!", coupon)

                setCouponLoading(coupon, false)
                _messageEvents.value= CouponEvent.SuccessEvent(mes)

            }

        }
    }

    /**
     * update applies the change atomically. Every coupon whose code matches gets the flag, and a
     * null list stays null.
     */
    private fun setCouponLoading(code: String, isLoading: Boolean) {
        mutableState.update { current ->
            current.copy(couponList = current.couponList?.map {
                if (it.code == code) it.copy(isLoading = isLoading) else it
            })
        }
    }

    /**
     * Public, so it can be called again to reload. Every emitted result goes to onCouponsLoaded.
     */
    fun loadCoupons() {
        couponRepository.loadAllCoupons().subscribeSingleWithBlock {
            onCouponsLoaded(it)
        }
    }

    /**
     * Loading and Failure change only loadingState and keep the previous couponList. A failed
     * reload therefore still holds the old list, and only Success replaces it.
     */
    private fun onCouponsLoaded(result: LoadResult<List<PersonalCoupon>>) {
        if (result is LoadResult.Loading) {
            mutableState.value = mutableState.value.copy(
                loadingState = result
            )
        }

        if (result is LoadResult.Failure) {
            mutableState.value = mutableState.value.copy(loadingState = result)
        }

        if (result is LoadResult.Success) {
            mutableState.value = mutableState.value.copy(
                loadingState = result,
                couponList = result.data
            )
        }

    }
}
