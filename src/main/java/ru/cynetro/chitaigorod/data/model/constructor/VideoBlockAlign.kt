/*
 * Alignment of a video block. Each constant's value repeats its @Json name, so both give the same
 * wire string.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json

enum class VideoBlockAlign(val value : String) {
    @Json(name = "left")
    LEFT("left"),
    @Json(name = "center")
    CENTER("center"),
    @Json(name = "right")
    RIGHT("right"),
    @Json(name = "expand")
    EXPAND("expand");
}
