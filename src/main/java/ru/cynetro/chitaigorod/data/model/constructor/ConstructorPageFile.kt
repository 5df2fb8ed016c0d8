/*
 * Holds the nullable createdAt and path strings, with a Moshi adapter generated because of
 * @JsonClass.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageFile(
    @Json(name = "createdAt")
    val createdAt: String?,
    @Json(name = "path")
    val path: String?
)
