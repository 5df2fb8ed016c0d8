/*
 * Load states of a product set, which Moshi maps to and from the lowercase JSON strings given in
 * @Json.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json

enum class ProductSetLoadStatus {
    @Json(name = "new")
    NEW,
    @Json(name = "loading")
    LOADING,
    @Json(name = "loaded")
    LOADED,
    @Json(name = "failed")
    FAILED

}
