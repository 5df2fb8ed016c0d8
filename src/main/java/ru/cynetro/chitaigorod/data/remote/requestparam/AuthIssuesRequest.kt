package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates AuthIssuesRequestJsonAdapter; reading fails unless phone is present and
 * non-null.
 */
@JsonClass(generateAdapter = true)

// Запрос на проблемы авторизации
data class AuthIssuesRequest(

    // телефон пользователя
    @Json(name = "phone") val phone: String
)
