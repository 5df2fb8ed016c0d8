/*
 * Describes the previous order as the backend returns it: address, city, payment system, shipment
 * and user, plus optional gift receiver contacts and delivery comment. The raw backend strings are
 * stored as they arrive. Getters turn them into app enums: deliveryType from shipment.type and
 * paymentSystem from _paymentSystem. toOrderDelivery copies the shipment type and the address
 * fields into an OrderDelivery.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.extensions.empty
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.model.checkout.InitOrderData
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderAddress
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderUser
import java.util.Locale
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery

@JsonClass(generateAdapter = true)
data class LastOrderInfo(
        @Json(name = "address") val address: OrderAddress?,
        @Json(name = "cityId") val cityId: Int,
        @Json(name = "paymentSystem") val _paymentSystem: String,
        @Json(name = "shipment") val shipment: LastOrderShipment,
        @Json(name = "user") val user: OrderUser,
        val giftReceiverContacts: InitOrderData.GiftReceiverContacts?,
        val commentForDelivery: String?
) {

    companion object {
        /**
         * A fixed instance with a default-constructed address, empty user and shipment-type
         * strings, and null gift contacts and comment.
         */
        val EMPTY = LastOrderInfo(
                OrderAddress(),
                0,
                "",
                LastOrderShipment(null, null, String.empty()),
                OrderUser(String.empty(), String.empty(), String.empty()),
                null,
                null
        )
    }

    // Express courier is reported as a regular courier delivery.
    val deliveryType: Delivery.DeliveryType?
        get() = when (shipment.type) {
            Delivery.DeliveryType.SHOP.backendName -> Delivery.DeliveryType.SHOP
            Delivery.DeliveryType.PICKUP.backendName -> Delivery.DeliveryType.PICKUP
            Delivery.DeliveryType.COURIER_EXPRESS.backendName, Delivery.DeliveryType.COURIER.backendName -> Delivery.DeliveryType.COURIER
            Delivery.DeliveryType.POST.backendName -> Delivery.DeliveryType.POST
            else -> null
        }

    /**
     * These flags are computed once, at construction, from the deliveryType getter rather than on
     * each read. For example, when shipment.type equals PICKUP's backendName, deliveryIsPickup is
     * true and deliveryIsPost is false.
     */
    val deliveryIsPickup =
        deliveryType == Delivery.DeliveryType.SHOP || deliveryType == Delivery.DeliveryType.PICKUP

    val deliveryIsPost =
        deliveryType == Delivery.DeliveryType.POST

    val deliveryIsCourier =
        deliveryType == Delivery.DeliveryType.COURIER || deliveryType == Delivery.DeliveryType.COURIER_EXPRESS

    // Unrecognized backend values map to UNKNOWN.
    val paymentSystem: PaymentType.PaymentTypeId
        get() = PaymentType.PaymentTypeId.values().firstOrNull { it.type == _paymentSystem } ?: PaymentType.PaymentTypeId.UNKNOWN
}

/**
 * Unlike deliveryType, this match ignores case and keeps COURIER_EXPRESS separate from COURIER. A
 * type that matches no backendName passes null. Every address-derived argument is null when
 * address is null.
 */
fun LastOrderInfo.toOrderDelivery(deliveryTypeId: Long) = OrderDelivery(
    deliveryTypeId,
    Delivery.DeliveryType.values().find { it.backendName.lowercase(Locale.ROOT) ==
        shipment.type.lowercase(Locale.ROOT) },
    null,
    null,
    null,
    null,
    address?.index,
    null,
    null,
    address?.cityId,
    address?.street,
    address?.house,
    address?.block,
    address?.building,
    address?.apartment,
    null,
    null,
    false,
    null,
    null
)
