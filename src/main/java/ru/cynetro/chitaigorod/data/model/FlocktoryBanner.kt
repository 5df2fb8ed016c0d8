/*
 * Holds a banner's deep link and image strings, both nullable, readable from JSON and passable as
 * a Parcelable.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FlocktoryBanner(
    @Json(name = "deep_link") val deepLink: String?,
    @Json(name = "image") val image: String?
) : Parcelable
