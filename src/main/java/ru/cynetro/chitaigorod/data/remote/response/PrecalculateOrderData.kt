/*
 * Holds the order totals returned by a precalculation request and is read by Moshi. Every field
 * has a default, so absent JSON keys give zero or null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrecalculateOrderData(
        @Json(name = "total_sum")
        val totalSum: Int = 0,
        @Json(name = "total_discount")
        val totalDiscount: Int = 0,
        @Json(name = "total_sum_wo_discount")
        val totalSumWithoutDiscount: Int = 0,
        @Json(name = "total_bonus_sum")
        val totalBonusSum: Int = 0,
        @Json(name = "add_bonuses")
        val addBonuses: Double? = null,
        @Json(name = "add_bonuses_wo_applied")
        val addBonusesWoApplied: Double? = null,
        @Json(name = "paid_with_certificates")
        val paidWithCertificates: Int = 0,
        @Json(name = "cost_gift_wrap")
        val costGiftWrap: Int? = 0,
) {
    companion object {
        /**
         * Instance with all defaults: zero sums, null bonus values and zero gift wrap cost.
         */
        val EMPTY = PrecalculateOrderData()
    }
}
