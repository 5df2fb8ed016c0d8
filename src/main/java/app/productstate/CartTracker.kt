/*
 * Holds the current cart and publishes its product count and gift options as Flowables. Each
 * setCart call compares the old cart with the new one. It keeps newly added products as
 * ProductArgs and removed ones as SimpleProductWrapper in items. addOrReplaceProduct then edits
 * that list until the next setCart, and does nothing before the first one.
 */
package app.productstate

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.Product

class CartTracker(
        private val bookmarksAndSubscriptionsStorage: BookmarkState
) {
    private var cart: Cart = Cart.EMPTY
    private val giftParamsSubject: BehaviorSubject<BookAsGiftParams> = BehaviorSubject.createDefault(BookAsGiftParams(false, false))
    private val countSubject = BehaviorSubject.createDefault(0)
    /**
     * Stays null until the first setCart, so addOrReplaceProduct returns false until then.
     */
    private var items: MutableList<ProductWrapper>? = null

    fun setCart(value: Cart) {
        // The old cart is passed in before the field is overwritten, so the diff sees both states.
        applyCartChange(cart, value)
        cart = value
    }

    // Collects the products added to and removed from the cart, then publishes the new product count
    private fun applyCartChange(cartBefore: Cart, cartAfter: Cart) {
        val itemsBefore = cartBefore.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions)
        val itemsAfter = cartAfter.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions)
        val result = mutableListOf<ProductWrapper>()
        // Matching uses areItemsTheSame, not equality; e.g. before {A, B} and after {B, C} gives
        // [C as ProductArgs, A as SimpleProductWrapper].
        result.addAll(itemsAfter.filter { itemAfter -> itemsBefore.none { itemBefore -> itemBefore.areItemsTheSame(itemAfter) } }.map { ProductArgs(it.entity) })
        result.addAll(itemsBefore.filter { itemBefore -> itemsAfter.none { itemAfter -> itemAfter.areItemsTheSame(itemBefore) } }.map { SimpleProductWrapper(it.entity) })
        // Replaces the list from the previous change instead of merging into it.
        items = result
        // Publishes the full size of the new cart, not the size of the diff.
        countSubject.onNext(cartAfter.getProducts(bookmarksAndSubscriptionsStorage::isInBookmarks, bookmarksAndSubscriptionsStorage::isInSubscriptions).size)
    }

    fun getCart(): Cart {
        return this.cart
    }

    /**
     * Starts as BookAsGiftParams(false, false) from the subject's default.
     */
    fun getGiftParams() = giftParamsSubject.value

    /**
     * New subscribers get the current count first; LATEST keeps only the newest value for slow
     * subscribers.
     */
    fun observeCount() : Flowable<Int> = countSubject.toFlowable(BackpressureStrategy.LATEST)

    fun observeGiftParams(): Flowable<BookAsGiftParams> = giftParamsSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    fun setGiftParams(bookAsGiftParams: BookAsGiftParams) {
        giftParamsSubject.onNext(bookAsGiftParams)
    }

    fun addOrReplaceProduct(product: Product): Boolean {
        items?.let {
            // Matches by product id only and removes the found entry, so the product appears once.
            val previous = it.find { it.product.id == product.id }?.also(it::remove)
            it.add(ProductArgs(product))
            // A product already added is only replaced; one removed by the last cart update counts again.
            if (previous !is ProductArgs) countSubject.onNext(countSubject.value?.plus(1) ?: 1)
            return true
        }
        return false
    }
}
