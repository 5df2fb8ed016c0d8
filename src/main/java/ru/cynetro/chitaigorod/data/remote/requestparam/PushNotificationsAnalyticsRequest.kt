/*
 * Analytics request body that carries a push payload and a required type string.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationsAnalyticsRequest(
  @Json(name = "push")
  val push: PushStruct,
  @Json(name = "type")
  val type: String
)
