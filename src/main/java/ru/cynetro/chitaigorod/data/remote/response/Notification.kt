/*
 * Lists the delivery channels, read from the JSON strings mobilepush and email.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json

enum class Notification {
  @Json(name = "mobilepush")
  MOBILEPUSH,
  @Json(name = "email")
  EMAIL;
}
