/*
 * Holds a response whose optional "data" object carries an optional "htmlForm" string. Either
 * level may be null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtmlForQuasaViaResult(
        @Json(name = "data") val data: Data?
) {
    data class Data(
            @Json(name = "htmlForm") val htmlForm: String?
    )
}
