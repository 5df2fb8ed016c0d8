package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json

/**
 * Maps each JSON label to a delivery tab constant, and each constant keeps that same label as its
 * title.
 */
enum class DeliveryTabType(val title: String) {
    @Json(name = "Курьер")
    COURIER("Курьер"),
    @Json(name = "Почта РФ")
    POST("Почта РФ"),
    @Json(name = "Самовывоз")
    PICKUP("Самовывоз")
}
