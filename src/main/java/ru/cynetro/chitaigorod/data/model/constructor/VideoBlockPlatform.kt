/*
 * Video platforms a video block can name. Each value equals the lowercase string Moshi reads and
 * writes for that constant.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json

enum class VideoBlockPlatform(val value : String) {
    @Json(name = "youtube")
    YOUTUBE("youtube"),
    @Json(name = "rutube")
    RUTUBE("rutube"),
    @Json(name = "vkvideo")
    VKVIDEO("vkvideo"),
    @Json(name = "yandexzen")
    YANDEXZEN("yandexzen");
}
