/*
 * Decodes a gift wrap offer through Moshi: a total price kept as a string, plus items that each
 * pair an image with an integer price, all declared non-null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftWrapResult(
    @Json(name = "items") val items: List<GiftWrapItem>,
    @Json(name = "price") val price: String
) {

    @JsonClass(generateAdapter = true)
    data class GiftWrapItem(
        @Json(name = "image") val image: String,
        @Json(name = "price") val price: Int
    )
}
