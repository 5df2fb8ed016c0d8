package app.productstate

import io.reactivex.Flowable
import ru.cynetro.chitaigorod.data.model.ProductStateful

/**
 * Manages states of buy buttons among listed products
 */
interface ProductStateStorage {
    /**
     * Replaces products that are stored in bookmarks list with incoming ones
     */
    fun replaceBookmarksState(products: List<ProductStateful>)

    /**
     * Adds just bookmarked product to bookmarks list
     */
    fun addToBookmarksState(product: ProductStateful)

    /**
     * Removes just bookmarked product from bookmarks list
     */
    fun removeFromBookmarksState(product: ProductStateful)

    /**
     * Updates product that was just added or removed from cart
     */
    fun updateCartItemState(product: ProductStateful)

    /**
     * Replaces products that are stored in cart list with incoming ones
     */
    fun replaceCartState(products: List<ProductStateful>)

    /**
     * Replaces products that are stored in subscriptions list with the incoming ones
     */
    fun replaceSubscriptionsState(products: List<ProductStateful>)

    /**
     * Adds just preordered product into the preorders list
     */
    fun addSubscriptionState(product: ProductStateful)

    /**
     * Removes product from screen cache
     */
    fun removeSubscriptionState(product: ProductStateful)

    /**
     * Clears all screen caches
     */
    fun clearAllStates()

    /**
     * Clears bookmarks screen cache
     */
    fun clearBookmarksState()

    /**
     * Clears subscriptions screen cache
     */
    fun clearSubscriptionsState()

    /**
     * Observes changes in state of products
     */
    fun observeProductStates(): Flowable<List<ProductStateful>>
}
