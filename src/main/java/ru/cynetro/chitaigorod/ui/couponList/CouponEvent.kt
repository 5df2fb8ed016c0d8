package ru.cynetro.chitaigorod.ui.couponList

/**
 * One-off messages of the coupon list: an error after applying a code, a success, or plain
 * information.
 */
sealed class CouponEvent {
    abstract val message: String

    data class ErrorEvent(override val message: String) : CouponEvent()

    data class SuccessEvent(override val message: String) : CouponEvent()

    data class InfoEvent(override val message: String) : CouponEvent()
}
