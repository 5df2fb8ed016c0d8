/*
 * Maps the JSON strings "app" and "browser" to StockTarget constants for Moshi.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

enum class StockTarget {
    @Json(name = "app")
    APP,

    @Json(name = "browser")
    BROWSER
}
