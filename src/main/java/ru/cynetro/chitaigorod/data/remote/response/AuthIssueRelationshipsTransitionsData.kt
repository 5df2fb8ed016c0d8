/*
 * Holds one nullable id and type pair taken from JSON keys of the same names, and can be passed
 * through an Android Parcel.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AuthIssueRelationshipsTransitionsData(
    @Json(name = "id")
    val id: String?,
    @Json(name = "type")
    val type: String?
) : Parcelable
