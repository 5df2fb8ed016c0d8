/*
 * Describes a shortcut entry by four optional strings: background, title, image and deep link.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shortcut(
    @Json(name = "background") val background: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "deep_link") val deepLink: String?
) : Similarable<Shortcut> {
    /**
     * Both checks use data-class equality over all four fields, so changing any field also makes
     * it a different item.
     */
    override fun areItemsTheSame(other: Shortcut) = this == other

    override fun areContentsTheSame(other: Shortcut) = this == other
}
