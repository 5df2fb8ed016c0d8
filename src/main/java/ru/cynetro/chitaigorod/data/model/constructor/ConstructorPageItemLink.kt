/*
 * Describes a link target as an optional link type plus optional page and link strings, each taken
 * from the JSON key of the same name.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageItemLink(
    @Json(name = "linkType") val linkType: ConstructorPageItemLinkType?,
    @Json(name = "page") val page: String?,
    @Json(name = "link") val link: String?,
)
