/*
 * Top-products response holding an optional list of products under the JSON key data.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.LibraProductsResult.LibraProduct

@JsonClass(generateAdapter = true)
data class LibraProductsTopResult(
    @Json(name = "data")
    val data: List<LibraProduct>?
)
