/*
 * Lists three banner carousel modes, each mapped by Moshi to the JSON string in its @Json
 * annotation.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json

enum class ConstructorPageBannerCarouselType {
    @Json(name = "button")
    BUTTON,


    @Json(name = "pointer")
    POINTER,


    @Json(name = "buttonAndPointer")
    BUTTON_AND_POINTER
}
