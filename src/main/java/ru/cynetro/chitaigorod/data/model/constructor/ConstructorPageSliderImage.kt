/*
 * Holds a parsed image-slider block with header, onMouseover text, visible slide count and image
 * rows; every field is nullable, so missing keys become null.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageSliderImage(
    @Json(name = "header")
    val header: ConstructorPageItemHeader?,
    @Json(name = "onMouseover")
    val onMouseover: String?,
    @Json(name = "visibleSlides")
    val visibleSlides: Int?,
    @Json(name = "rows")
    val rows: List<ConstructorPageSliderImageRow>?
)
