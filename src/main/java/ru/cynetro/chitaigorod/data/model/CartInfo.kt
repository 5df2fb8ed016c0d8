/*
 * Holds cart totals decoded from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable. Read-only properties derive display and analytics values from the
 * decoded fields. Delivery price, the pre-certificate total and the certificate result are set
 * after construction and are not written to the parcel.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import app.extensions.toDoubleOrZero
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateResult

@JsonClass(generateAdapter = true)
@Parcelize
data class CartInfo(
    @Json(name = "total_sum")
    var totalSum: Int = 0,

    @Json(name = "total_discount")
    var totalDiscount: Int = 0,

    @Json(name = "total_sum_wo_discount")
    var totalSumWoDiscount: Int = 0,

    @Json(name = "total_bonus_sum")
    var totalBonusSum: Int = 0,

    @Json(name = "total_warehouse")
    val totalWarehouse: String?,

    @Json(name = "promo_discount")
    val _promoDiscount: Int?,

    @Json(name = "prepare_date")
    val prepareDate: DateTime?,

    @Json(name = "is_coupon_added")
    val isCouponAdded: Boolean,

    @Json(name = "lockdowninfo")
    val lockdowninfo: String? = null,

    @Json(name = "coupon")
    val coupon: String? = null,

    @Json(name = "add_bonuses")
    var addBonuses: Double? = null,

    @Json(name = "add_bonuses_wo_applied")
    var addBonusesWoApplied: Double? = null,

    @Json(name = "paid_with_certificates")
    var paidWithCertificates: Int = 0,

    @Json(name = "cost_gift_wrap")
    var costGiftWrap: Int = 0,

    @Json(name = "total_discount_percent")
    val totalDiscountPercent: Int = 0,

    @Json(name = "cost_with_bonuses")
    val costWithBonuses: Int = 0,

    @Json(name = "bonus_payment")
    val bonusPayment: Double? = null
) : Parcelable {

    companion object {
        const val EMPTY_DISCOUNT: Int = 0
    }

    /**
     * A null promo discount reads as 0, so it counts as no coupon.
     */
    val hasCouponAttached: Boolean
        get() = promoDiscount != EMPTY_DISCOUNT

    val promoDiscount: Int
        get() = _promoDiscount ?: 0

    /**
     * Example: a total discount of 300 with a promo of 100 gives 200. A non-positive total gives 0
     * whatever the promo.
     */
    val totalDiscountWithoutCouponDiscount: Int
        get() = if (totalDiscount > 0) totalDiscount - promoDiscount else 0

    @IgnoredOnParcel
    var deliveryPrice: Double? = null

    @IgnoredOnParcel
    var totalSumBeforeCertificateApplied: Int = 0

    @IgnoredOnParcel
    var giftCertificateResult: GiftCertificateResult? = null

    /**
     * The delivery price is truncated toward zero, so 199.9 adds 199. Null adds 0.
     */
    val totalSumWithDeliveryPrice: Int
        get() = totalSum + (deliveryPrice ?: 0.0).toInt()

    /**
     * Picks the accrual figure by whether bonuses were spent, the same rule
     * bonusCashbackForAnalytics applies through isBonusesUsed.
     */
    val addBonusesAfterOrder: Double?
        get() = if (totalBonusSum > 0) addBonuses else addBonusesWoApplied

    val isBonusesUsed: Boolean
        get() = totalBonusSum > 0

    val bonusCashbackForAnalytics: Double?
        get() = when {
            isBonusesUsed -> addBonuses
            else -> addBonusesWoApplied
        }

    /**
     * Both null and the EMPTY result count as no certificate.
     */
    val isGiftCertUsed: Boolean
        get() = giftCertificateResult != null && giftCertificateResult != GiftCertificateResult.EMPTY

    /**
     * Both the bonus cost and the bonus payment must be positive.
     */
    val isPriceWithBonusesVisible: Boolean
        get() = costWithBonuses > 0 && bonusPayment.toDoubleOrZero() > 0.0
}
