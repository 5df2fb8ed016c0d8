/*
 * Lists the product purchase states. Constants with @Json map from lowercase JSON strings, while
 * LOADING and UNKNOWN use their own names.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

enum class ProductStatus {
    @Json(name = "soon") SOON,
    @Json(name = "pre_order") PRE_ORDER,
    @Json(name = "is_waiting") IS_WAITING,
    @Json(name = "buy") BUY,
    @Json(name = "unavailable") UNAVAILABLE,
    @Json(name = "where_to_buy") WHERE_TO_BUY,
    @Json(name = "in_cart") IN_CART,
    @Json(name = "will_waiting") WILL_WAITING,
    LOADING,
    UNKNOWN
}
