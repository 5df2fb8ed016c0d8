/*
 * Describes a page background block: header and subheader, link, size, text alignment, a
 * background colour and two image strings, one desktop and one adaptive, plus a share-link flag.
 * Every field is nullable, and the colour reuses the header font colour type for its tone and
 * opacity.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConstructorPageBackground(
    @Json(name = "header")
    val header: ConstructorPageBackgroundHeader?,
    @Json(name = "subheader")
    val subheader: ConstructorPageBackgroundSubheader?,
    @Json(name = "link")
    val link: ConstructorPageItemLink?,
    @Json(name = "size")
    val size: ConstructorPageBackgroundSize?,
    @Json(name = "textAlign")
    val textAlign: ConstructorPageItemAlign?,
    @Json(name = "backgroundColor")
    val backgroundColor: ConstructorPageBackgroundHeaderFontColor?,
    @Json(name = "imageDesktop")
    val imageDesktop: String?,
    @Json(name = "imageAdaptive")
    val imageAdaptive: String?,
    @Json(name = "showShareLink")
    val showShareLink: Boolean?
)
