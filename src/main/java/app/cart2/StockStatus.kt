/*
 * Stock outcomes for the cart, ranging from items being unavailable to OK or UNKNOWN_ERROR.
 */
package app.cart2

enum class StockStatus {
    AT_LEAST_ONE_NOT_IN_STOCK,
    ALL_NOT_IN_STOCK,
    AT_LEAST_ONE_AVAILABLE_FOR_PREORDER,
    AT_LEAST_ONE_IN_WHERE_TO_BUY,
    OK,
    UNKNOWN_ERROR
}
