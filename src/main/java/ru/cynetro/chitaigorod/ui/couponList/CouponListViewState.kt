package ru.cynetro.chitaigorod.ui.couponList

import app.state.LoadResult
import ru.cynetro.chitaigorod.data.remote.response.PersonalCoupon

data class CouponListViewState(
    val loadingState: LoadResult<List<PersonalCoupon>>,
    val couponList: List<PersonalCoupon>? = null
) {

    /**
     * Returns null while no list is held, which toContentState treats separately from an empty
     * list.
     */
    private fun isCouponListEmpty(): Boolean? = couponList?.isEmpty()


    /**
     * Состояние содержимого экрана по состоянию загрузки и списку купонов
     */
    fun toContentState(): ViewStateCompanion.ContentState =
        if (loadingState.isSuccess() && isCouponListEmpty() == false) {
            // A successful load with at least one coupon shows the data.
            ViewStateCompanion.ContentState.isData
        } else if (loadingState.isSuccess() && isCouponListEmpty() == true) {
            ViewStateCompanion.ContentState.isEmptyList
        } else if (loadingState.isLoading()) {
            // Checked after the success branches. During a reload, Loading shows loading even
            // though couponList still holds the earlier list.
            ViewStateCompanion.ContentState.isLoading
        } else if (loadingState.isFailure()) {
            ViewStateCompanion.ContentState.isError
        } else if (loadingState.isSuccess() && isCouponListEmpty() == null) {
            // A successful load with no list, such as Success whose data was null, is shown as an
            // error.
            ViewStateCompanion.ContentState.isError
        } else {
            // Any other combination also falls back to error.
            ViewStateCompanion.ContentState.isError
        }

    companion object ViewStateCompanion {

        /**
         * The four screen modes that toContentState chooses between.
         */
        enum class ContentState {
            isLoading,
            isError,
            isEmptyList,
            isData
        }
    }
}
