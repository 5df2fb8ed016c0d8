/*
 * Holds the smaller set of statuses shown in the app, produced by OrderStatus.code from server
 * codes. Status checks and indicator colours branch on these constants, whose JSON names are
 * snake_case, unlike the server's camelCase names.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

/**
 * Статусы, которые будут показаны внутри приложения
 */
enum class OrderStatusCodeInternal(val status: String) {
    @Json(name = "wait_payment")
    WAIT_PAYMENT("wait_payment"),

    @Json(name = "new")
    NEW("new"),

    @Json(name = "confirmed")
    CONFIRMED("confirmed"),

    @Json(name = "collection")
    COLLECTION("collection"),

    @Json(name = "collected")
    COLLECTED("collected"),

    @Json(name = "delivering")
    DELIVERING("delivering"),

    @Json(name = "delivered")
    DELIVERED("delivered"),

    @Json(name = "completed")
    COMPLETED("completed"),

    @Json(name = "canceled")
    CANCELED("canceled")
}
