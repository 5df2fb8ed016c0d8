/*
 * A subheader font with an optional colour and size. size turns _size into a number: H0 gives 15,
 * H1 gives 13, H2 gives 12, and any other value or null gives 0.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageBackgroundSubheaderFont(
    @Json(name = "color") val color: ConstructorPageBackgroundHeaderFontColor?,
    @Json(name = "size") val _size: FontSize?
) {

    val size: Int
        get() = when (_size) {
            FontSize.H0 -> 15
            FontSize.H1 -> 13
            FontSize.H2 -> 12
            else -> 0
        }
}
