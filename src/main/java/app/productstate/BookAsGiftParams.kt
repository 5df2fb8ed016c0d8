/*
 * Immutable pair of flags: one for booking as a gift, one for gift wrapping.
 */
package app.productstate

data class BookAsGiftParams(
        val isBookAsGift: Boolean,
        val isGiftWrap: Boolean
)
