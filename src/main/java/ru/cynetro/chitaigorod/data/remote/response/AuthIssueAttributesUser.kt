package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Attributes: user
 *
 * Properties:
 * @param isActiveBonusProfile Флаг наличия активного профиля.
 */

@JsonClass(generateAdapter = true)
data class AuthIssueAttributesUser(
  @Json(name = "isActiveBonusProfile") val isActiveBonusProfile: Boolean?
)
