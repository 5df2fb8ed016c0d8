/*
 * Holds the body of the search request. The generated Moshi adapter maps each property to its JSON
 * key. The nested `Filters` class carries the optional filter block and tests whether any filter
 * is active.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class V4SearchRequest(
    @Json(name = "index")
    val index: String,
    @Json(name = "query")
    val query: String,
    @Json(name = "from")
    val from: Int?,
    @Json(name = "per_page")
    val perPage: Int? = null,
    @Json(name = "get_count")
    val getCount: Boolean? = null,
    @Json(name = "type")
    val type: String,
    @Json(name = "filters")
    val filters: Filters? = null,
    @Json(name = "sort")
    val sort: String?,
    @Json(name = "order")
    val sortOrder: String?
) {
    /* XXX почему тут var, почему он изменяемый ?!?!*/
    @JsonClass(generateAdapter = true)
    data class Filters(
        @Json(name = "only_available")
        var available: Boolean?,
        @Json(name = "categories")
        var categories: List<Int>?,
        @Json(name = "sale_ids")
        var saleIds: List<Int>?,
        @Json(name = "price")
        var price: Price?,
    ) {

        /**
         * Declared in the class body, so it is not a constructor parameter and is not part of
         * equals, hashCode, toString or copy.
         */
        var query: String = ""


        /**
         * Treats `available == false` the same as null. For example, `Filters(false, emptyList(),
         * null, null)` is empty, but giving any category id makes it non-empty.
         */
        fun isEmpty(): Boolean = (available == null || available == false) && categories.isNullOrEmpty() && saleIds.isNullOrEmpty() && price == null


        companion object {
            /**
             * This one instance is shared by every user. Its properties are var, so a write to
             * them is seen wherever EMPTY is read.
             */
            val EMPTY = Filters(null, null, null, null)
        }

        data class Price(
            @Json(name = "to")
            val to: Int,
            @Json(name = "from")
            val from: Int
        )
    }
}
