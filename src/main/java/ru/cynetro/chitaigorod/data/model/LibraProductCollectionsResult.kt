/*
 * Models a JSON response made of a "data" array of product collections and a "meta" object holding
 * pagination. The adapters beside it read and write these types, with the top-level one handing
 * each nested value to the adapter for its type.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties are non-null, so reading fails when either key is absent or null.
 */
@JsonClass(generateAdapter = true)
data class LibraProductCollectionsResult(
    @Json(name = "data")
    val data: List<LibraProductCollection>,
    @Json(name = "meta")
    val meta: LibraProductCollectionResultMeta,
) {
    @JsonClass(generateAdapter = true)
    data class LibraProductCollection(
        @Json(name = "attributes")
        val attributes: LibraProductCollectionAttributes?,
        @Json(name = "id")
        val id: Int?,
        @Json(name = "type")
        val type: String?
    )

    /**
     * All seven attributes are nullable, so a missing key and an explicit null both end up as
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class LibraProductCollectionAttributes(
        @Json(name = "description")
        val description: String?,
        @Json(name = "image")
        val image: String?,
        @Json(name = "isFocus")
        val isFocus: Boolean?,
        @Json(name = "marketTitle")
        val marketTitle: String?,
        @Json(name = "preview")
        val preview: String?,
        @Json(name = "slug")
        val slug: String?,
        @Json(name = "title")
        val title: String?
    )

    @JsonClass(generateAdapter = true)
    data class LibraProductCollectionResultMeta(
        @Json(name = "pagination")
        val pagination: MetaPagination
    )
}
