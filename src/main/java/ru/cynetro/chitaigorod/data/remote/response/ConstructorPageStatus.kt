/*
 * Maps lowercase JSON status strings to page states; UNKNOWN carries no @Json name.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json

enum class ConstructorPageStatus {
  @Json(name = "draft") DRAFT,
  @Json(name = "published") PUBLISHED,
  @Json(name = "deactivated") DEACTIVATED,
  UNKNOWN,
}
