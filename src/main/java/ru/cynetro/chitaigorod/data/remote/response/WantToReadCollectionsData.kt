/*
 * Describes the want-to-read collections response: a required list of collection entries and
 * required pagination metadata. Inside each entry, the id and every attribute may be null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.MetaPagination

/**
 * Moshi resolves this annotation to an adapter class named after the type, and nested types use
 * underscore-joined names such as
 * WantToReadCollectionsData_WantToReadCollectionsLibraDataJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class WantToReadCollectionsData(
    @Json(name = "data") val `data`: List<WantToReadCollectionsLibraData> ,
    @Json(name = "meta") val meta: WantToReadCollectionsMeta
) {
    @JsonClass(generateAdapter = true)
    data class WantToReadCollectionsLibraData(
        @Json(name = "attributes") val attributes: GetProductCollectionDataItemAttributes? ,
        @Json(name = "id") val id: Int?
    ) {
        /**
         * Every attribute is nullable, so a missing or null key becomes null instead of failing
         * the parse.
         */
        @JsonClass(generateAdapter = true)
        data class GetProductCollectionDataItemAttributes(
            @Json(name = "description") val description: String?,
            @Json(name = "image") val image: String?,
            @Json(name = "isFocus") val isFocus: Boolean?,
            @Json(name = "marketTitle") val marketTitle: String?,
            @Json(name = "preview") val preview: String?,
            @Json(name = "slug") val slug: String?,
            @Json(name = "title") val title: String?
        )
    }

    /**
     * pagination is non-null, so it must be present and not null for the response to parse.
     */
    @JsonClass(generateAdapter = true)
    data class WantToReadCollectionsMeta(
        @Json(name = "pagination") val pagination: MetaPagination
    )
}
