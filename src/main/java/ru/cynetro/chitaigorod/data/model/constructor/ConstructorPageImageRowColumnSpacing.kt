/*
 * Two nullable integer spacing values, read from the JSON keys desktop and adaptive.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageImageRowColumnSpacing(
        @Json(name = "desktop") val desktop: Int?,
        @Json(name = "adaptive") val adaptive: Int?
)
