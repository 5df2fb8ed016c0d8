/*
 * Recipient name and phone, both required, serialized as JSON and passable between Android
 * components as a Parcelable.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Recipient(
    @Json(name = "name")
    val name: String,
    @Json(name = "phone")
    val phone: String
) : Parcelable
