/*
 * Holds an answer's optional numeric id and optional string value, under JSON keys "id" and
 * "value".
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BriroRenAnswerItemWithValue(
    // id ответа
    @Json(name = "id") val id: Int?,
    // значение ответа
    @Json(name = "value") val value: String?
)
