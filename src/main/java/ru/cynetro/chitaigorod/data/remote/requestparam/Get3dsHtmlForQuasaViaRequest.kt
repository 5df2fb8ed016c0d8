/*
 * Holds the four values acsUrl, md, orderId and paReq; all are required and use the same JSON key
 * names.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Get3dsHtmlForQuasaViaRequest(
        @Json(name = "acsUrl") val acsUrl: String,
        @Json(name = "md") val md: String,
        @Json(name = "orderId") val orderId: Long,
        @Json(name = "paReq") val paReq: String
)
