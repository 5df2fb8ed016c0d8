package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json

enum class ConstructorPageItemAlign {
    @Json(name = "left")
    LEFT,
    @Json(name = "center")
    CENTER,
    @Json(name = "right")
    RIGHT
}
