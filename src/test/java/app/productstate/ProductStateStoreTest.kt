package app.productstate

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import product.list.BookmarkState
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful

/** How the shared product states follow the cart, bookmarks and arrival subscriptions. */
class ProductStateStoreTest {

    private val products = Moshi.Builder().build().adapter(Product::class.java)

    private fun product(id: Int, state: BuyButtonState) =
        ProductStateful(products.fromJson("""{"id":$id}""")!!, state, BookmarkState.NOT_IN_BOOKMARKS)

    @Test
    fun aNewCartSendsTheProductsLeftOutBackToBuyAndKeepsTheirBookmarks() {
        val store = ProductStateStore()
        val states = store.observeProductStates().test()

        store.replaceCartState(listOf(product(1, BuyButtonState.ADDED_TO_CART), product(2, BuyButtonState.ADDED_TO_CART)))
        store.addToBookmarksState(product(2, BuyButtonState.BUY))
        store.replaceCartState(listOf(product(1, BuyButtonState.ADDED_TO_CART)))

        val last = states.values().last().associateBy { it.id }
        assertEquals(BuyButtonState.ADDED_TO_CART, last.getValue(1).state)
        assertEquals(BuyButtonState.BUY, last.getValue(2).state)
        assertEquals(BookmarkState.IN_BOOKMARKS, last.getValue(2).bookmarkState)
    }

    @Test
    fun droppingASubscriptionChangesOnlyAWaitingProduct() {
        val store = ProductStateStore()
        val states = store.observeProductStates().test()

        store.addSubscriptionState(product(1, BuyButtonState.WILL_WAITING))
        store.updateCartItemState(product(2, BuyButtonState.BUY))
        store.removeSubscriptionState(product(1, BuyButtonState.IS_WAITING))
        store.removeSubscriptionState(product(2, BuyButtonState.ADDED_TO_CART))

        val last = states.values().last().associateBy { it.id }
        assertEquals(BuyButtonState.WILL_WAITING, last.getValue(1).state)
        assertEquals(BuyButtonState.ADDED_TO_CART, last.getValue(2).state)
    }
}
