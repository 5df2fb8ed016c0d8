package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Relationship: auth
 */

@JsonClass(generateAdapter = true)
@Parcelize
data class AuthIssueRelationships(
  @Json(name = "transitions") val transitions: AuthIssueRelationshipsTransitions?
) : Parcelable
