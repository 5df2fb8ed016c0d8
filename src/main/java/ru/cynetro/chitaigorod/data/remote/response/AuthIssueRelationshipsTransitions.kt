/*
 * Holds an optional list of transition data items. Moshi generates its JSON adapter, and Parcelize
 * generates its Parcelable code.
 */
package ru.cynetro.chitaigorod.data.remote.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AuthIssueRelationshipsTransitions(
  @Json(name = "data") val `data`: List<AuthIssueRelationshipsTransitionsData>?
) : Parcelable
