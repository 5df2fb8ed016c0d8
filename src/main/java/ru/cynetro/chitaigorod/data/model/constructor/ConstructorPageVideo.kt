/*
 * Holds a parsed video block: a header, alignment and platform enums, and a video id, all
 * nullable, so absent keys yield null.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageVideo(
    @Json(name = "header")
    val header: ConstructorPageItemHeader?,
    @Json(name = "align")
    val align: VideoBlockAlign?,
    @Json(name = "platform")
    val platform: VideoBlockPlatform?,
    @Json(name = "videoId")
    val videoId: String?
)
