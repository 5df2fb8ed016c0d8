/*
 * Moshi-decoded JSON:API resource of type congratulationsText holding an id, image, text and
 * title, each nullable, so a missing key leaves that field null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jsonapi.ResourceType

@JsonClass(generateAdapter = true)
@ResourceType(type = "congratulationsText")
class GiftCertificateReason(
    @Json(name = "id") val id: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "title") val title: String?
)
