/*
 * Holds the JSON models for a paged product list response, decoded by Moshi's generated adapters,
 * plus the conversion of each product into the app's own product model. Data goes from the
 * top-level result through each LibraProduct to its nullable attributes, where the public
 * toProductStateful calls the private toProduct and then toStateful. Absent values are filled
 * either from the response's nullable fields or from fixed defaults in toProduct. Status strings
 * reach the app only through the two-step enum mapping: JSON name to LibraProductStatus, then
 * LibraProductStatus to ProductStatus.
 */
package ru.cynetro.chitaigorod.data.model

import app.extensions.orZero
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
На выходе выдается готовый продукт - ProductStateful

@see [ProductStateful]
 */
@JsonClass(generateAdapter = true)
data class LibraProductsResult(
    @Json(name = "data") val data: List<LibraProduct>,
    @Json(name = "meta") val meta: LibraProductsResultMeta,
) {
    /**
     * Wraps the pagination block of the response and passes MetaPagination through unchanged.
     */
    @JsonClass(generateAdapter = true)
    data class LibraProductsResultMeta(
        @Json(name = "pagination") val pagination: MetaPagination
    )

    /**
     * attributes is nullable, so callers must handle a null before calling toProductStateful.
     */
    @JsonClass(generateAdapter = true)
    data class LibraProduct(
        @Json(name = "attributes") val attributes: LibraProductAttributes?,
    )

    /**
     * Every property is nullable, so keys missing from the response decode to null instead of
     * failing. toProduct then decides per field whether a null passes through or gets a default,
     * for example false for the collection flags.
     */
    @JsonClass(generateAdapter = true)
    data class LibraProductAttributes(
        @Json(name = "authors") val authors: List<LibraProductAuthor>?,
        @Json(name = "bestseller") val bestseller: Boolean?,
        @Json(name = "binding") val binding: String?,
        @Json(name = "category") val category: LibraProductCategory?,
        @Json(name = "coauthors") val coauthors: List<LibraProductAuthor>?,
        @Json(name = "code") val code: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "discount") val discount: String?,
        @Json(name = "exclusive") val exclusive: Boolean?,
        @Json(name = "id") val id: Int?,
        @Json(name = "inSubscription") val inSubscription: Boolean?,
        @Json(name = "isBook") val isBook: Boolean?,
        @Json(name = "isBookmarks") val isBookmarks: Boolean?,
        @Json(name = "new") val new: Boolean?,
        @Json(name = "oldPrice") val oldPrice: Int?,
        @Json(name = "originalPicture") val originalPicture: String?,
        @Json(name = "pages") val pages: String?,
        @Json(name = "picture") val picture: String?,
        @Json(name = "preOrderDate") val preOrderDate: String?,
        @Json(name = "price") val price: Int?,
        @Json(name = "publisher") val publisher: ProductPublisher?,
        @Json(name = "publisherSeries") val publisherSeries: ProductPublisher?,
        @Json(name = "rating") val rating: ProductRating?,
        @Json(name = "recommended") val recommended: Boolean?,
        @Json(name = "saleSoon") val saleSoon: Boolean?,
        @Json(name = "sale") val sale: Boolean?,
        @Json(name = "startSale") val startSale: String?,
        @Json(name = "startSaleDesc") val startSaleDesc: String?,
        @Json(name = "status") val status: LibraProductStatus?,
        @Json(name = "title") val title: String?,
        @Json(name = "url") val url: String?,
        @Json(name = "yearPublishing") val yearPublishing: Int?,
    ) {
        // Поля, которых нет в ответе, заполняются значениями по умолчанию
        private fun toProduct() = Product(
            id,
            title,
            null,
            null,
            null,
            authors?.map { author ->
                Product.ProductAuthor(
                    listOfNotNull(
                        author.lastName,
                        author.firstName,
                        author.middleName
                    ).joinToString(separator = " "),
                    author.id,
                    author.url,
                    author.foreignAgentText
                )
            },
            description,
            picture,
            null,
            oldPrice?.toFloat(),
            if (oldPrice == price) null else price?.toFloat(),
            when (status) {
                // A null status, or UNKNOWN, reaches the else branch and becomes BUY, so the buy
                // action is shown unless the response names another state.
                LibraProductStatus.PRE_ORDER -> ProductStatus.PRE_ORDER
                LibraProductStatus.CAN_BUY -> ProductStatus.BUY
                LibraProductStatus.IN_CART -> ProductStatus.IN_CART
                LibraProductStatus.IS_WAITING -> ProductStatus.IS_WAITING
                // A product that can be subscribed to maps to WILL_WAITING, which keeps it apart
                // from IS_WAITING, used when waiting is already active.
                LibraProductStatus.CAN_SUBSCRIBE -> ProductStatus.WILL_WAITING
                // OFFLINE, marked in the enum as available in store, becomes WHERE_TO_BUY.
                LibraProductStatus.OFFLINE -> ProductStatus.WHERE_TO_BUY
                LibraProductStatus.NOT_AVAILABLE -> ProductStatus.UNAVAILABLE
                LibraProductStatus.SOON -> ProductStatus.SOON
                else -> ProductStatus.BUY
            },
            1,
            1,
            emptyList(),
            null,
            Product.CollFlags(
                bestseller ?: false,
                exclusive ?: false,
                new ?: false,
                recommended ?: false,
                saleSoon ?: false,
            ),
            null,
            isBookmarks,
            null,
            0,
            null,
            emptyList(),
            null,
            url,
            null,
            null,
            null,
            emptyList(),
            emptyList(),
            null,
            emptyList(),
            null,
            publisher?.title,
            category?.title?.let { listOf(it) } ?: emptyList(),
            startSale,
            startSaleDesc,
            sale ?: false,
            123,
            null,
            0,
            "",
            discount.orEmpty().toIntOrNull().orZero(),
            Product.ProductRating(
                rating?.count,
                rating?.votes,
                rating?.reviews
            ),
            null
        )

        // Is the only public way out of this class, because toProduct is private. The two flags
        // come from the caller and go to toStateful; they are separate from the isBookmarks value
        // that toProduct copies from the response.
        fun toProductStateful(isInBookmarks: Boolean?, isInSubscriptions: Boolean?) =
            toProduct().toStateful(isInBookmarks, isInSubscriptions)

        // Is used for both publisher and publisherSeries. Only publisher.title is copied into
        // Product.
        @JsonClass(generateAdapter = true)
        data class ProductPublisher(
            @Json(name = "id") val id: Int?,
            @Json(name = "slug") val slug: String?,
            @Json(name = "title") val title: String?,
        )

        // count arrives as a string, while votes and reviews are integers. All three are copied as
        // they are into Product.ProductRating. That object is built even when rating is null, and
        // then all its values are null.
        @JsonClass(generateAdapter = true)
        data class ProductRating(
            @Json(name = "count") val count: String?,
            @Json(name = "votes") val votes: Int?,
            @Json(name = "reviews") val reviews: Int?,
        )

        // Only title is used in conversion, wrapped in a one-element list. If the category or its
        // title is null, an empty list is used.
        @JsonClass(generateAdapter = true)
        data class LibraProductCategory(
            @Json(name = "id") val id: Int?,
            @Json(name = "slug") val slug: String?,
            @Json(name = "title") val title: String?,
            @Json(name = "url") val url: String?,
        )

        // For the display name, the name parts are joined with spaces in the order last, first,
        // middle, and null parts are skipped. For example, lastName "A", firstName "B" and
        // middleName null give "A B". If all three are null, the result is an empty string.
        @JsonClass(generateAdapter = true)
        data class LibraProductAuthor(
            @Json(name = "firstName") val firstName: String?,
            @Json(name = "id") val id: Int?,
            @Json(name = "lastName") val lastName: String?,
            @Json(name = "middleName") val middleName: String?,
            @Json(name = "url") val url: String?,
            @Json(name = "foreignAgentText") val foreignAgentText: String?,
        )

        // UNKNOWN has no @Json name. In toProduct it is handled like a null status.
        enum class LibraProductStatus {
            // Each @Json name ties a response string to a constant; for example, "canBuy" decodes
            // to CAN_BUY.
            @Json(name = "canBuy")
            CAN_BUY,

            @Json(name = "canSubscribe")
            CAN_SUBSCRIBE,

            @Json(name = "notAvailable")
            NOT_AVAILABLE,

            @Json(name = "preOrder")
            PRE_ORDER,

            @Json(name = "offline")
            OFFLINE, // в магазине

            @Json(name = "inCart")
            IN_CART,

            @Json(name = "isWaiting")
            IS_WAITING,

            @Json(name = "soon")
            SOON,

            UNKNOWN
        }
    }
}
