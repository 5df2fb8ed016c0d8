/*
 * Holds the optional personal coupon plus mutable applied and loading flags, and derives display
 * texts and a single status from them.
 */
package app.repository

import java.util.Objects.isNull
import ru.cynetro.chitaigorod.data.remote.response.PersonalCoupon

data class NewbieCouponState(private val couponInfo: PersonalCoupon?, private var isApplied: Boolean, private var isLoading: Boolean) {

    fun getCode(): String {
        // Returns an empty code when there is no coupon.
        return couponInfo?.code ?: ""
    }

    fun getDiscountText(): String {
        val value = couponInfo?.value ?: ""
        return String.format("Промокод на скидку %s только для вас", value)
    }

    fun getExpireText(): String {
        return couponInfo?.expireDescription ?: "неопределено"
    }

    fun getStatus(): CouponStatus {
        // Branch order matters: with a coupon where both applied and loading are set, the result
        // is isLoading. A coupon that is neither loading nor applied gives isNotApplied. A null
        // coupon always gives isNotAvailable.
        return if (!isNull(couponInfo) && isApplied && !isLoading) {
            CouponStatus.isApplied
        } else if (!isNull(couponInfo) && isLoading) {
            CouponStatus.isLoading
        } else if (!isNull(couponInfo) && !isLoading) {
            CouponStatus.isNotApplied
        } else {
            CouponStatus.isNotAvailable
        }
    }

    fun getApplied() = isApplied
    fun setApplied(value: Boolean) {
        isApplied = value
    }

    fun setLoading(value: Boolean) {
        isLoading = value
    }

    companion object {
        /**
         * Shared instance with no coupon and both flags false, so its status is isNotAvailable.
         */
        val EMPTY = NewbieCouponState(null, false, false)

        enum class CouponStatus {
            isLoading,
            isApplied,
            isNotApplied,
            isNotAvailable
        }
    }
}
