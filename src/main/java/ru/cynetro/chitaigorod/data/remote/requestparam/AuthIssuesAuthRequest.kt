package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates AuthIssuesAuthRequestJsonAdapter for this class, and reading fails unless
 * authIssueId is present.
 */
@JsonClass(generateAdapter = true)

// Запрос на авторизацию
data class AuthIssuesAuthRequest(

    // id проблемы авторизации
    @Json(name = "authIssueId") val authIssueId: String
)
