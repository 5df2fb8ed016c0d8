/*
 * Heading sizes h0 to h5 as named in JSON. UNKNOWN has no JSON name.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json

enum class FontSize {
    @Json(name = "h0") H0,
    @Json(name = "h1") H1,
    @Json(name = "h2") H2,
    @Json(name = "h3") H3,
    @Json(name = "h4") H4,
    @Json(name = "h5") H5,
    UNKNOWN
}
