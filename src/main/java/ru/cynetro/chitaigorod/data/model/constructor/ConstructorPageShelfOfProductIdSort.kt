/*
 * Lists the sort orders that a shelf or showcase block can carry. Each annotated constant keeps
 * the same string in sort as its @Json name.
 */
package ru.cynetro.chitaigorod.data.model.constructor

import com.squareup.moshi.Json

enum class ConstructorPageShelfOfProductIdSort(val sort: String) {

    @Json(name = "accordingToSequence")
    ACCORDING_TO_SEQUENCE("accordingToSequence"),

    @Json(name = "relevance")
    RELEVANCE("relevance"),

    @Json(name = "priceAsc")
    PRICE_ASC("priceAsc"),

    @Json(name = "priceDesc")
    PRICE_DESC("priceDesc"),

    @Json(name = "cheapness")
    CHEAPNESS("cheapness"),

    @Json(name = "newness")
    NEWNESS("newness"),

    @Json(name = "reviewsDesc")
    REVIEWS_DESC("reviewsDesc"),

    @Json(name = "random")
    RANDOM("random"),

    UNKNOWN("unknown")
}
