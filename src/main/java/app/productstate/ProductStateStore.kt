/*
 * Keeps an in-memory record of each product's bookmark and buy-button state, keyed by product id,
 * and broadcasts it to observers. Each change either updates the stored entry or, for an unknown
 * id, stores a copy of the passed product with the new state. Every mutating method is
 * synchronized and ends by emitting a snapshot list of all entries. Because the source is a
 * PublishSubject, a subscriber receives only snapshots emitted after it subscribes. The replace
 * methods first reset every entry of one kind, then apply the given list.
 */
package app.productstate

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import product.list.BookmarkState
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.data.model.ProductStateful
import io.reactivex.subjects.PublishSubject

class ProductStateStore : ProductStateStorage {

    /**
     * Holds at most one entry per id.
     */
    private val products: MutableMap<Int, ProductStateful> = mutableMapOf()

    private val productsSubject: PublishSubject<List<ProductStateful>> = PublishSubject.create()
    private val productSubject: PublishSubject<ProductStateful> = PublishSubject.create()

    private fun notifyObservers() {
        // toList copies the values into a new list, so later map changes do not alter a snapshot
        // that has already been emitted.
        productsSubject.onNext(products.values.toList())
    }

    @Synchronized
    override fun addToBookmarksState(product: ProductStateful) {
        // An existing entry keeps its other fields and only bookmarkState changes. An unknown id
        // stores the passed product, with its bookmarkState replaced.
        products[product.id] = (products[product.id]
            ?.copy(bookmarkState = BookmarkState.IN_BOOKMARKS)
            ?: product.copy(bookmarkState = BookmarkState.IN_BOOKMARKS))
        notifyObservers()
    }

    @Synchronized
    override fun removeFromBookmarksState(product: ProductStateful) {
        products[product.id] = products[product.id]
            ?.copy(bookmarkState = BookmarkState.NOT_IN_BOOKMARKS)
            ?: product.copy(bookmarkState = BookmarkState.NOT_IN_BOOKMARKS)
        notifyObservers()
    }

    @Synchronized
    override fun addSubscriptionState(product: ProductStateful) {
        products[product.id] = (products[product.id]?.copy(state = BuyButtonState.IS_WAITING)
            ?: product.copy(state = BuyButtonState.IS_WAITING))
        notifyObservers()
    }

    @Synchronized
    override fun removeSubscriptionState(product: ProductStateful) {
        // Only an IS_WAITING entry becomes WILL_WAITING. An entry in another state, such as
        // ADDED_TO_CART, stays unchanged, but observers are still notified.
        products[product.id]?.let {
            if (it.state == BuyButtonState.IS_WAITING) {
                products[product.id] = it.copy(state = BuyButtonState.WILL_WAITING)
            }
        } ?: run {
            products[product.id] = product.copy(state = BuyButtonState.WILL_WAITING)
        }

        notifyObservers()
    }

    @Synchronized
    override fun updateCartItemState(product: ProductStateful) {
        products[product.id] = (products[product.id]?.copy(state = BuyButtonState.ADDED_TO_CART)
            ?: product.copy(state = BuyButtonState.ADDED_TO_CART))
        notifyObservers()
    }

    @Synchronized
    override fun clearBookmarksState() {
        // filter builds a separate map, so writing into products inside forEach does not modify
        // the map being iterated.
        products.filter { it.value.bookmarkState == BookmarkState.IN_BOOKMARKS }.forEach {
            products[it.key] = it.value.copy(bookmarkState = BookmarkState.NOT_IN_BOOKMARKS)
        }
        notifyObservers()
    }

    @Synchronized
    override fun clearSubscriptionsState() {
        products.filter { it.value.state == BuyButtonState.IS_WAITING }.forEach {
            products[it.key] = it.value.copy(state = BuyButtonState.WILL_WAITING)
        }
        notifyObservers()
    }

    @Synchronized
    override fun replaceSubscriptionsState(items: List<ProductStateful>) {
        // Example: if id 5 is IS_WAITING and items holds id 5 IS_WAITING and id 7, then id 5 drops
        // to WILL_WAITING and is set back to IS_WAITING. Id 7 is stored whole, including its
        // bookmarkState.
        products.filter { it.value.state == BuyButtonState.IS_WAITING }.forEach {
            products[it.key] = it.value.copy(state = BuyButtonState.WILL_WAITING)
        }
        items.forEach { newItem ->
            products[newItem.id]?.let {
                // For a known id, only state is taken from newItem, and the entry's bookmarkState
                // is kept.
                if (it.state != newItem.state) {
                    if (it.state != newItem.state) {
                        products[newItem.id] = it.copy(state = newItem.state)
                    }
                }
            } ?: run {
                products[newItem.id] = newItem
            }
        }
        notifyObservers()
    }

    @Synchronized
    override fun replaceCartState(items: List<ProductStateful>) {
        // This is the cart counterpart of the subscription reset. ADDED_TO_CART entries fall back
        // to BUY unless items sets them again.
        products.filter { it.value.state == BuyButtonState.ADDED_TO_CART }.forEach {
            products[it.key] = it.value.copy(state = BuyButtonState.BUY)
        }
        items.forEach { newItem ->
            products[newItem.id]?.let {
                if (it.state != newItem.state) {
                    if (it.state != newItem.state) {
                        products[newItem.id] = it.copy(state = newItem.state)
                    }
                }
            } ?: run {
                products[newItem.id] = newItem
            }
        }
        notifyObservers()
    }

    @Synchronized
    override fun clearAllStates() {
        // Observers receive an empty list.
        products.clear()
        notifyObservers()
    }

    @Synchronized
    override fun replaceBookmarksState(items: List<ProductStateful>) {
        // Every bookmarked entry is cleared first, so after the call only ids in items with
        // IN_BOOKMARKS remain bookmarked.
        products.filter { it.value.bookmarkState == BookmarkState.IN_BOOKMARKS }.forEach {
            products[it.key] = it.value.copy(bookmarkState = BookmarkState.NOT_IN_BOOKMARKS)
        }
        items.forEach { newItem ->
            products[newItem.id]?.let {
                if (it.bookmarkState != newItem.bookmarkState) {
                    if (it.bookmarkState != newItem.bookmarkState) {
                        products[newItem.id] = it.copy(bookmarkState = newItem.bookmarkState)
                    }
                }
            } ?: run {
                products[newItem.id] = newItem
            }
        }
        notifyObservers()
    }

    @Synchronized
    override fun observeProductStates(): Flowable<List<ProductStateful>> {
        val flowable = productObserverAsFlowable
        return flowable
    }

    val productObserverAsFlowable: Flowable<List<ProductStateful>>
        get() {
            // Each call wraps the same subject in a new Flowable. LATEST keeps only the newest
            // snapshot while a subscriber lags behind.
            return productsSubject.toFlowable(BackpressureStrategy.LATEST)
        }
}
