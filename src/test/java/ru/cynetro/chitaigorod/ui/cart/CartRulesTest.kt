package ru.cynetro.chitaigorod.ui.cart

import app.cart2.StockStatus
import app.di2.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.cynetro.chitaigorod.data.model.Cart

/** The cart's own rules on a cart as the server sends it: total weight and what blocks checkout. */
class CartRulesTest {
    private val cartAdapter = NetworkModule().provideMoshi().adapter(Cart::class.java)

    private fun cartOf(vararg products: String): Cart =
        cartAdapter.fromJson("""{"products":[${products.joinToString()}]}""")!!

    private fun availability(vararg statuses: String): StockStatus {
        val cart = cartOf(*statuses.mapIndexed { i, s -> """{"id":${i + 1},"status":"$s","quantity":1}""" }.toTypedArray())
        val items = cart.getProducts({ null }, { null }).map { CartListItem.CartProduct(it) }
        return CartItemsChecker().getAvailability(items)
    }

    @Test
    fun totalWeightAddsEachProductsQuantityTimesItsUnitWeight() {
        val cart = cartOf("""{"id":1,"quantity":2,"weight":250}""", """{"id":2,"quantity":1,"weight":400}""")

        assertEquals(900.0, cart.totalWeightDouble, 0.0)
        assertEquals(900, cart.totalWeightInt)
        assertNull(Cart.EMPTY.totalWeightInt)
    }

    @Test
    fun outOfStockItemsWinOverPreordersAndWhereToBuy() {
        assertEquals(StockStatus.AT_LEAST_ONE_NOT_IN_STOCK, availability("buy", "unavailable", "pre_order"))
        assertEquals(StockStatus.ALL_NOT_IN_STOCK, availability("unavailable", "is_waiting"))
        assertEquals(StockStatus.AT_LEAST_ONE_NOT_IN_STOCK, availability("where_to_buy", "will_waiting"))
    }

    @Test
    fun withEverythingInStockPreorderThenWhereToBuyThenBuyabilityDecide() {
        assertEquals(StockStatus.AT_LEAST_ONE_AVAILABLE_FOR_PREORDER, availability("buy", "pre_order"))
        assertEquals(StockStatus.AT_LEAST_ONE_IN_WHERE_TO_BUY, availability("buy", "where_to_buy"))
        assertEquals(StockStatus.OK, availability("buy", "buy"))
        assertEquals(StockStatus.UNKNOWN_ERROR, availability("buy", "soon"))
    }
}
