/*
 * Outcome of a coupon check; isOk is true only for OK.
 */
package app.validation

enum class CouponStatus {
    OK, EMPTY;

    val isOk: Boolean
        get() = this == OK
}
