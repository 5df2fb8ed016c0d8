/*
 * Moshi models for one search response: a single data object and a list of included items. The
 * data object's relationships hold groups of id references per entity kind, each with pagination
 * meta, plus a list of tabs. Included items keep their payload untyped, so callers match them to
 * relationship ids and the type field, then convert the data themselves.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.cynetro.chitaigorod.data.model.MetaPagination

/**
 * With generated adapters, the non-null data and included properties make parsing fail if either
 * key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class SearchResult(
    @Json(name = "data") val data: SearchData,
    @Json(name = "included") val included: List<SearchV5IncludedItem>
) {

    /**
     * The JSON attributes object is exposed under the property name index.
     */
    @JsonClass(generateAdapter = true)
    data class SearchData(
        @Json(name = "attributes")
        val index: SearchProductDataAttributes,

        @Json(name = "id")
        val id: String,

        @Json(name = "relationships")
        val relationships: SearchDataRelationships
    ) {
        /**
         * The five groups are nullable, but tabs is required. For example, if products is absent
         * and authors is present, entities gives the authors group; if all five are null, it is
         * null.
         */
        @JsonClass(generateAdapter = true)
        data class SearchDataRelationships(
            @Json(name = "products")
            val _products: SearchDataRelationshipsEntities?,

            @Json(name = "authors")
            val _authors: SearchDataRelationshipsEntities?,

            @Json(name = "bookCycles")
            val _bookCycles: SearchDataRelationshipsEntities?,

            @Json(name = "publishers")
            val _publishers: SearchDataRelationshipsEntities?,

            @Json(name = "publisherSeries")
            val _publisherSeries: SearchDataRelationshipsEntities?,

            @Json(name = "tabs")
            val tabs: TabRelationships
        ) {
            // First non-null group of related entities, in priority order
            val entities = _products ?: _authors ?: _bookCycles ?: _publishers ?: _publisherSeries

            /**
             * The default empty list applies only when the data key is missing; an explicit null
             * still gives null. The meta key is required.
             */
            @JsonClass(generateAdapter = true)
            data class SearchDataRelationshipsEntities(
                @Json(name = "data")
                val data: List<SearchRelationshipsData>? = emptyList(),
                @Json(name = "meta")
                val meta: Meta
            ) {
                /**
                 * Only the id is read; Moshi skips other keys by default.
                 */
                @JsonClass(generateAdapter = true)
                data class SearchRelationshipsData(
                    @Json(name = "id")
                    val id: String
                )

                @JsonClass(generateAdapter = true)
                data class Meta(
                    @Json(name = "pagination")
                    val pagination: MetaPagination
                )
            }

            /**
             * Every tab entry needs an id and a type that decodes to TabType.
             */
            @JsonClass(generateAdapter = true)
            data class TabRelationships(
                @Json(name = "data") val data: List<TabDataRelationshipsData>
            ) {
                @JsonClass(generateAdapter = true)
                data class TabDataRelationshipsData(
                    @Json(name = "id") val id: String,
                    @Json(name = "type") val type: TabType
                )
            }
        }

        /**
         * The only attribute read from the response.
         */
        @JsonClass(generateAdapter = true)
        data class SearchProductDataAttributes(
            @Json(name = "transformedPhrase")
            val transformedPhrase: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class SearchAggregationItem(
        @Json(name = "slug")
        val slug: String,

        @Json(name = "title")
        val title: String,

        @Json(name = "url")
        val url: String
    )


    /**
     * Has no JsonClass annotation, so no adapter is generated for it; code builds it by pairing an
     * aggregation item with an id.
     */
    data class SearchAggregationItemWithId(
        val searchAggregationItem: SearchAggregationItem,
        val id: String
    )

    /**
     * Required integer count for one tab.
     */
    @JsonClass(generateAdapter = true)
    data class TabIncludeItemTab(
        @Json(name = "count")
        val count: Int
    )


    /**
     * Type and id may be null. The data field is required but typed Any, so Moshi fills it with
     * plain maps, lists, strings, numbers or booleans.
     */
    @JsonClass(generateAdapter = true)
    data class SearchV5IncludedItem(
        @Json(name = "type") val type: SearchV5IncludedItemType?,
        @Json(name = "data") val data: Any,
        @Json(name = "id") val id: String?
    ) {
        /**
         * Each constant stores the same string as its JSON name, so code can compare it with raw
         * strings.
         */
        enum class SearchV5IncludedItemType(val type: String) {
            @Json(name = "product")
            PRODUCT("product"),

            @Json(name = "author")
            AUTHOR("author"),

            @Json(name = "publisher")
            PUBLISHER("publisher"),

            @Json(name = "publisherSeries")
            PUBLISHER_SERIES("publisherSeries"),

            @Json(name = "bookCycle")
            BOOK_CYCLE("bookCycle"),

            @Json(name = "authorTab")
            AUTHOR_TAB("authorTab"),

            @Json(name = "publisherTab")
            PUBLISHER_TAB("publisherTab"),

            @Json(name = "bookCycleTab")
            BOOK_CYCLE_TAB("bookCycleTab"),

            @Json(name = "publisherSeriesTab")
            PUBLISHER_SERIES_TAB("publisherSeriesTab"),

            @Json(name = "productTab")
            PRODUCT_TAB("productTab")
        }

    }

    /**
     * Matches the tab values of the included item types, plus UNKNOWN.
     */
    enum class TabType(val type: String) {
        @Json(name = "authorTab")
        AUTHOR_TAB("authorTab"),

        @Json(name = "publisherTab")
        PUBLISHER_TAB("publisherTab"),

        @Json(name = "bookCycleTab")
        BOOK_CYCLE_TAB("bookCycleTab"),

        @Json(name = "publisherSeriesTab")
        PUBLISHER_SERIES_TAB("publisherSeriesTab"),

        @Json(name = "productTab")
        PRODUCT_TAB("productTab"),

        /**
         * Has no Json annotation, so the default enum adapter matches it only by its constant
         * name, not by the string unknown.
         */
        UNKNOWN("unknown")
    }
}
