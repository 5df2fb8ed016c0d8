/*
 * Holds the optional numeric id of an answer, under JSON key "id".
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BriroRenAnswerItemId(
    // id ответа
    @Json(name = "id") val id: Int?
)
