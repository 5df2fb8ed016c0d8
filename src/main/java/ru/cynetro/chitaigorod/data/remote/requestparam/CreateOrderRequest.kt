/*
 * Describes an order-creation request with a JSON key for each field, and is Parcelable so it can
 * be passed between Android components.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only appsflyerId has a default value; the generated adapter falls back to it when appsflyer_id
 * is missing from the JSON. All other fields must be given, though seven of them accept null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CreateOrderRequest(
    @Json(name = "address") val address: OrderAddress,
    //AppsFly id
    @Json(name = "appsflyer_id") val appsflyerId: String = "",
    //сколько баллов лояльности использовано
    @Json(name = "bonus_payment") val bonusPayment: Int,
    @Json(name = "city_id") val cityId: Int,
    @Json(name = "payment") val payment: CreateOrderPayment,
    @Json(name = "preorder_product_id") val preorderProductId: Int?,
    @Json(name = "preorder_product_quantity") val preorderProductQuantity: Int?,
    @Json(name = "promo_code") val preorderPromocode: String?,
    @Json(name = "order_type") val orderType: String?,
    @Json(name = "shipment") val shipment: OrderShipment,
    @Json(name = "user") val user: OrderUser,
    @Json(name = "certificates") val certificates: List<OrderCertificate>?
) : Parcelable
