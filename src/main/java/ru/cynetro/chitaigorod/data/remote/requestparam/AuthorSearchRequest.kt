package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so the adapter tracks which keys were actually present.
 */
@JsonClass(generateAdapter = true)

// Запрос на инфу об авторе
data class AuthorSearchRequest(

    // url автора
    @Json(name = "author") val urlAuthor: String? = null,

    // Страница поиска
    @Json(name = "page") val page: Int? = null
)
