/*
 * Maps the JSON strings "byPage" and "byContainer" to these two constants.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json

enum class ConstructorPageBackgroundSize {
    @Json(name = "byPage") BY_PAGE,
    @Json(name = "byContainer") BY_CONTAINER
}
