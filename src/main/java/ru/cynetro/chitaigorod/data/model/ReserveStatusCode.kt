/*
 * Lists the reservation status codes. Each @Json name sets the string Moshi reads and writes, and
 * status holds the same string for other code to use.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

/**
 * Коды статусов заказа
 */
enum class ReserveStatusCode(val status: String) {
    @Json(name = "delivered") DELIVERED("delivered"),
    @Json(name = "completed") COMPLETED("completed"),
    @Json(name = "canceled") CANCELED("canceled"),
    @Json(name = "refusedByCustomer") REFUSED_BY_CUSTOMER("refusedByCustomer"),
    @Json(name = "outOfStock") OUT_OF_STOCK("outOfStock"),
    @Json(name = "new") CREATE("new"),
    @Json(name = "productOutStore") OUTSTOCK("productOutStore"),
    @Json(name = "canceledByOperator") CANCELED_BY_OPERATOR("canceledByOperator"),
    @Json(name = "partial") PARTIAL("partial"),
    @Json(name = "voided") VOIDED("voided"),
    @Json(name = "partiallyCompiled") PARTIALLY_COMPILED("partiallyCompiled"),
    @Json(name = "disbanded") DISBANDED("disbanded"),
    UNKNOWN("unknown"),
}
