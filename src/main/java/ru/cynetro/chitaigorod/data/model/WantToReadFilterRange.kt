/*
 * Holds a filter's numeric bounds, read from the min and max keys as non-null integers.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WantToReadFilterRange(
    @Json(name = "min") val min: Int,
    @Json(name = "max") val max: Int
)
