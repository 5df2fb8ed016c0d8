/*
 * Bundles delivery tabs with order totals, dates, weight, city and country data, carried between
 * components as a Parcelable; cityId is the only constructor argument without a default.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import app.extensions.empty
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullDeliveryInfo(
    val deliveryTabs: List<DeliveryTab> = listOf(),
    val totalSum: Int? = null,
    val prepareDate: Date? = null,
    val totalWeight: Int? = null,
    val havePreorder: Boolean? = null,


    var cityId: String,
    var cityName: String? = null,
    var country: Country? = null,
    val message: String? = null,
    val lockDownDescription: String? = null
) : Parcelable {
    val availableTabsCount: Int
        get() = deliveryTabs.count { it.deliveryTabInfo.available == true }

    companion object {
        /**
         * A placeholder with every field at its default.
         */
        val EMPTY = FullDeliveryInfo(cityId = String.empty())
    }
}
