/*
 * The states a product's buy button can take, nine in all.
 */
package product.list

enum class BuyButtonState {
    BUY,
    ADDED_TO_CART,
    LOADING,
    PREORDER,
    IS_WAITING,
    WILL_WAITING,
    WHERE_TO_BUY,
    UNAVAILABLE,
    SOON
}
