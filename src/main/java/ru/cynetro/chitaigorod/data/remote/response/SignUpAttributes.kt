package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Данные пользователя при регистрации аккаунта
 * @property email Email пользователя
 * @property phone Номер телефона пользователя
 */
@JsonClass(generateAdapter = true)
public data class SignUpAttributes(
  @Json(name = "email")
  public val email: String?,
  @Json(name = "phone")
  public val phone: String?,
)
