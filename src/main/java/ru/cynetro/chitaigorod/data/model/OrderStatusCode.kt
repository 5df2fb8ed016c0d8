/*
 * Lists the order status codes the server sends. The @Json name on each constant matches its
 * status string, and Moshi uses that name to turn a JSON value into the constant. OrderStatus.code
 * folds these codes into OrderStatusCodeInternal. UNKNOWN has no @Json annotation and no branch in
 * that mapping, so a status carrying it gets a null internal code.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

/**
 * Полученные с сервера статусы
 */
enum class OrderStatusCode(val status: String) {
    @Json(name = "waitPayment")
    WAIT_PAYMENT("waitPayment"),

    @Json(name = "readyForPayment")
    READY_FOR_PAYMENT("readyForPayment"),

    @Json(name = "confirmed")
    CONFIRMED("confirmed"),

    @Json(name = "pending")
    PENDING("pending"),

    @Json(name = "transferredToAssembling")
    TRANSFERRED_TO_ASSEMBLING("transferredToAssembling"),

    @Json(name = "assembled")
    ASSEMBLED("assembled"),

    @Json(name = "packed")
    PACKED("packed"),

    @Json(name = "delivering")
    DELIVERING("delivering"),

    @Json(name = "readyForShipment")
    READY_FOR_SHIPMENT("readyForShipment"),

    @Json(name = "onWay")
    ON_WAY("onWay"),

    @Json(name = "shipped")
    SHIPPED("shipped"),

    @Json(name = "delivered")
    DELIVERED("delivered"),

    @Json(name = "completed")
    COMPLETED("completed"),

    @Json(name = "approvedByCustomer")
    APPROVED_BY_CUSTOMER("approvedByCustomer"),

    @Json(name = "canceled")
    CANCELED("canceled"),

    @Json(name = "voided")
    VOIDED("voided"),

    @Json(name = "canceledByOperator")
    CANCELED_BY_OPERATOR("canceledByOperator"),

    @Json(name = "returned")
    RETURNED("returned"),

    @Json(name = "disbanded")
    DISBANDED("disbanded"),

    /**
     * The JSON name is sentToReturn while the constant is SEND_TO_RETURN. Parcels store the
     * constant name, so this difference only matters for JSON.
     */
    @Json(name = "sentToReturn")
    SEND_TO_RETURN("sentToReturn"),

    @Json(name = "rollback")
    ROLLBACK("rollback"),

    @Json(name = "refusedByCustomer")
    REFUSED_BY_CUSTOMER("refusedByCustomer"),

    @Json(name = "paidByClaim")
    PAID_BY_CLAIM("paidByClaim"),

    @Json(name = "lostDuringDelivery")
    LOST_DURING_DELIVERY("lostDuringDelivery"),

    @Json(name = "disassembled")
    DISASSEMBLED("disassembled"),

    @Json(name = "deliveryFailed")
    DELIVERY_FAILED("deliveryFailed"),

    UNKNOWN("unknown") // fake enum value
}
