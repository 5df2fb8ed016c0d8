/*
 * Maps the JSON strings "checkbox" and "range" to the two filter kinds.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json

enum class WantToReadFilterType {
    @Json(name = "checkbox")
    CHECKBOX,

    @Json(name = "range")
    RANGE
}
