/*
 * Reduces a cart list to one availability verdict of the imported StockStatus2 type.
 * getAvailability pulls the product entries out of the list and runs four private checks over the
 * same products: stock count, preorder, online buyability and buy-in-store. It then combines their
 * results in a fixed priority, with stock problems first, then preorder, then buyability. The
 * class holds no state, so each call is independent.
 */
package ru.cynetro.chitaigorod.ui.cart

import app.cart2.StockStatus as StockStatus2
import ru.cynetro.chitaigorod.data.model.ProductStateful

class CartItemsChecker {

    //есть хотя бы один из 'куплю в магазине'
    private fun anyWhereToBuy(products: List<ProductStateful>): Boolean {
        return products.any {
            it.entity.isWhereToBuy()
        }
    }

    // куплю онлайн доступен всем товарам
    private fun allBuyable(products: List<ProductStateful>): Boolean {
        return products.all {
            it.entity.isBuyable()
        }
    }

    private fun stockStatus(products: List<ProductStateful>): StockStatus {
        val notInStockCount = products.count {
            it.entity.isNotInStockForCart()
        }
        // Branch order matters here. The size match is tested before zero, so an empty list (count
        // 0, size 0) yields ALL_NOT_IN_STOCK. For example, 3 products with 1 out of stock give
        // HAS_AT_LEAST_ONE_NOT_IN_STOCK.
        return when (notInStockCount) {
            products.size -> StockStatus.ALL_NOT_IN_STOCK
            0 -> StockStatus.OK
            else -> StockStatus.HAS_AT_LEAST_ONE_NOT_IN_STOCK
        }
    }

    private fun preorderStatus(products: List<ProductStateful>): PreorderStatus {
        val hasPreorder = products.any {
            it.entity.isInPreOrder()
        }
        return if (hasPreorder) {
            PreorderStatus.HAS_PREORDER
        } else {
            PreorderStatus.OK
        }
    }

    fun getAvailability(
        cartItems: List<CartListItem>
    ): StockStatus2 {
        // Only CartProduct entries are checked; every other kind of list item is dropped.
        val products = cartItems
            .filterIsInstance<CartListItem.CartProduct>()
            .map { it.product }

        val stockStatus = stockStatus(products)
        val preorderStatus = preorderStatus(products)
        val isAllBuyable = allBuyable(products)
        val hasAnyWhereToBuy = anyWhereToBuy(products)

        // When any product is buy-in-store, buyability is never consulted, so an in-stock cart
        // without preorders ends at AT_LEAST_ONE_IN_WHERE_TO_BUY.
        if (hasAnyWhereToBuy) {
            return when (stockStatus) {
                StockStatus.HAS_AT_LEAST_ONE_NOT_IN_STOCK -> StockStatus2.AT_LEAST_ONE_NOT_IN_STOCK
                StockStatus.ALL_NOT_IN_STOCK -> StockStatus2.ALL_NOT_IN_STOCK
                else -> {
                    when (preorderStatus) {
                        PreorderStatus.OK -> StockStatus2.AT_LEAST_ONE_IN_WHERE_TO_BUY
                        PreorderStatus.HAS_PREORDER -> StockStatus2.AT_LEAST_ONE_AVAILABLE_FOR_PREORDER
                    }
                }
            }
        } else {
            return when (stockStatus) {
                StockStatus.HAS_AT_LEAST_ONE_NOT_IN_STOCK -> StockStatus2.AT_LEAST_ONE_NOT_IN_STOCK
                StockStatus.ALL_NOT_IN_STOCK -> StockStatus2.ALL_NOT_IN_STOCK
                else -> {
                    when (preorderStatus) {
                        PreorderStatus.OK -> {
                            // This is reached only when every product is in stock, none is
                            // preordered and none is buy-in-store. A single product that is not
                            // buyable online then yields UNKNOWN_ERROR.
                            when (isAllBuyable) {
                                true -> StockStatus2.OK
                                false -> StockStatus2.UNKNOWN_ERROR
                            }
                        }
                        PreorderStatus.HAS_PREORDER -> StockStatus2.AT_LEAST_ONE_AVAILABLE_FOR_PREORDER
                    }
                }
            }
        }
    }

}
