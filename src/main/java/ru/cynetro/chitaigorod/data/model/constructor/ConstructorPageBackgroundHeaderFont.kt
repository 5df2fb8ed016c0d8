/*
 * Holds a header font's colour and the size level read from JSON.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageBackgroundHeaderFont(
    @Json(name = "color")
    val color: ConstructorPageBackgroundHeaderFontColor?,
    @Json(name = "size")
    val _size: FontSize?
) {
    /**
     * Any level without a mapping, null included, gives 0 rather than a default size; for example,
     * H2 yields 20.
     */
    val size: Int
        get() = when (_size) {
            FontSize.H0 -> 28
            FontSize.H1, FontSize.H2 -> 20
            FontSize.H3, FontSize.H4 -> 18
            FontSize.H5 -> 16
            else -> 0
        }
}
