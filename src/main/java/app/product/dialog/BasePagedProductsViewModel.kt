/*
 * Turns product actions from a list into calls on ProductStateController and mirrors each call's
 * progress into per-item button states. Every state change is wrapped into the item type chosen by
 * itemClass and pushed into a ModificationHandler, which subclasses can replace through diffsList.
 * Sign-in gated actions emit an auth event when the user is signed out, and failures are posted to
 * the shared error LiveData. Each outcome is reported both through a LiveData event channel and
 * through the optional ScreenEffect listener, so observers of either kind see it.
 */
package app.product.dialog

import app.catalog.list.ProductListItem as CatalogProductListItem
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.UserRepository
import app.listsync.ModificationHandler
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.MutableEventChannel
import app.ui.common.send
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.listsync.StateHelper
import coroutines.NetworkState
import io.reactivex.Single
import product.list.BuyButtonState
import product.list.ProductListItem
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.Similarable
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import specialoffer.SpecialOfferStatefulItem as SpecialOfferItem
import specialoffer.SpecialOfferStatefulItem

/**
 * T must match the item type that itemClass produces, because changeItemState and observeCartDiffs
 * cast the wrapped item to T.
 */
abstract class BasePagedProductsViewModel<T : Similarable<T>>(
    private val userRepository: UserRepository,
    private val productStatesManager: ProductStateController,
    private val itemClass: ItemClass,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) : BaseViewModel(),
    ProductActionListener {

    companion object {
        const val MAX_ITEMS_BATCH = 8
    }

    /**
     * Picks the wrapper for a ProductStateful: a product.list ProductStatefulItem, the stateful
     * itself, a catalog ProductItem, or a SpecialOfferStatefulItem.
     */
    enum class ItemClass {
        CATALOG_ITEM, PRODUCT_STATEFUL, PRODUCT_LIST_ITEM, SPECIAL_OFFER
    }

    /**
     * UI-communication events
     */
    private val wishlistAuthEvent = MutableEventChannel<Unit>()
    /**
     * Carries the start-sale text and product given to showPreorderDialog.
     */
    private val startSaleEvent = MutableEventChannel<ProductStateViewModel.PreorderData>()
    private val cartAuthEvent = MutableEventChannel<Unit>()

    /**
     * Receives every item state change made in this class; it is read through diffsList rather
     * than directly.
     */
    private val diffs = ModificationHandler<T>()
    private val preorderResults = MutableLiveData<LoadResult<Any>>()
    private val errorEvent = MutableLiveData<NetworkState>()

    private val stateHelper = object : StateHelper() {}

    val wishlistAuthEventLive: LiveData<Unit>
        get() = wishlistAuthEvent
    val startSaleEventLive: LiveData<ProductStateViewModel.PreorderData>
        get() = startSaleEvent
    /**
     * Open so a subclass can route all updates to another handler, since every write here goes
     * through this getter.
     */
    protected open val diffsList: ModificationHandler<T>
        get() = diffs
    val errorEventLive: LiveData<NetworkState>
        get() = errorEvent

    /**
     * When null, screen effects are dropped while the LiveData events are still sent.
     */
    private var actionListener: ((ScreenEffect) -> Unit)? = null

    protected fun setListener(value: ((ScreenEffect) -> Unit)?) {
        this.actionListener = value
    }

    override fun showPreorderDialog(startSale: String?, product: Product) {
        startSaleEvent.send(ProductStateViewModel.PreorderData(startSale, product))
        actionListener?.invoke(ScreenEffect.ShowPreorderDialog(startSale, product))
    }

    /**
     * Only signed-in users reach addToBookmarks; only a Failure is reported, and no button state
     * is changed on any result. Signed-out users get wishlistAuthEvent and a Dismiss effect.
     */
    override fun addToCart(item: ProductStateful) {
        if (userRepository.isSignedIn()) {
            addToWishlistSingle(item).subscribeSingleWithBlock {
                if (it is LoadResult.Failure) {
                    getMutableErrors().postValue(it.message)
                    actionListener?.invoke(ScreenEffect.ErrorMessage(it.message))
                }
            }
        } else {
            wishlistAuthEvent.send(Unit)
            actionListener?.invoke(ScreenEffect.Dismiss)
        }
    }

    /**
     * Same flow as addToCart, but the signed-in path calls removeBookmark.
     */
    override fun preorder(item: ProductStateful) {
        if (userRepository.isSignedIn()) {
            removeFromWishlistSingle(item).subscribeSingleWithBlock {
                if (it is LoadResult.Failure) {
                    getMutableErrors().postValue(it.message)
                    actionListener?.invoke(ScreenEffect.ErrorMessage(it.message))
                }
            }
        } else {
            wishlistAuthEvent.send(Unit)
            actionListener?.invoke(ScreenEffect.Dismiss)
        }
    }

    /**
     * Calls addSubscription, setting the button to LOADING as soon as the Single is subscribed.
     * Signed-out users get cartAuthEvent and a ClearEffect instead of the wishlist event.
     */
    override fun toggleBookmark(item: ProductStateful) {
        if (userRepository.isSignedIn()) {
            isInWishlistSingle(item)
                .doOnSubscribe { changeItemState(item, BuyButtonState.LOADING) }
                .subscribeSingleWithBlock {
                    // Loading results leave the item state untouched
                    if (it !is LoadResult.Loading) {
                        // A successful result maps to IS_WAITING; otherwise getOrDefault falls
                        // back to the state derived from whether the entity id is in
                        // subscriptions, so a failed call leaves the button matching storage.
                        val newState = it.map { BuyButtonState.IS_WAITING }
                        changeItemState(
                            item,
                            newState.getOrDefault(
                                item.getEntityProductState(
                                    bookmarksAndSubscriptionsStorage.isInSubscriptions(item.entity.id)
                                )
                            )
                        )
                        if (it is LoadResult.Failure) {
                            getMutableErrors().postValue(it.message)
                            actionListener?.invoke(ScreenEffect.ErrorMessage(it.message))
                        }
                    }
                }
        } else {
            cartAuthEvent.send(Unit)
            actionListener?.invoke(ScreenEffect.ClearEffect)
        }
    }

    /**
     * Has no sign-in check. It calls addToCart with a quantity of 1, shows LOADING first, then
     * ADDED_TO_CART or the entity's own product state for the subscription flag.
     */
    override fun removeFromCart(item: ProductStateful) {
        addToCartSingle(item)
            .doOnSubscribe { changeItemState(item, BuyButtonState.LOADING) }
            .subscribeSingleWithBlock {
                if (it !is LoadResult.Loading) {
                    val newState = it.map { BuyButtonState.ADDED_TO_CART }
                    changeItemState(
                        item,
                        newState.getOrDefault(
                            item.entity.getProductState(
                                bookmarksAndSubscriptionsStorage.isInSubscriptions(item.entity.id)
                            )
                        )
                    )
                    // Failures still update the button above before the message is posted, so the
                    // LOADING state never stays after an error.
                    if (it is LoadResult.Failure) {
                        getMutableErrors().postValue(it.message)
                        actionListener?.invoke(ScreenEffect.ErrorMessage(it.message))
                    }
                }
            }
    }

    /**
     * Calls removeSubscription. On success the button becomes PREORDER; otherwise it falls back to
     * item.state rather than to a subscription-derived state.
     */
    override fun notifyWhenAvailable(item: ProductStateful) {
        preorderSingle(item)
            .doOnSubscribe { changeItemState(item, BuyButtonState.LOADING) }
            .subscribeSingleWithBlock {
                if (it !is LoadResult.Loading) {
                    val newState = it.map { BuyButtonState.PREORDER }
                    changeItemState(item, newState.getOrDefault(item.state))
                    if (it is LoadResult.Failure) {
                        getMutableErrors().postValue(it.message)
                        actionListener?.invoke(ScreenEffect.ErrorMessage(it.message))
                    }
                }
            }
    }

    /**
     * Nothing is observed until this is called. Each emission is a full list that is wrapped by
     * itemClass and added in one addItems call; work is subscribed on the io scheduler and
     * delivered on the main thread, so the handler is updated on the main thread.
     */
    open fun observeCartDiffs() {
        productStatesManager.observeProductStates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { stateful ->
                diffsList.addItems(stateful.map {
                    when (itemClass) {
                        ItemClass.CATALOG_ITEM -> ProductListItem.ProductStatefulItem(it)
                        ItemClass.PRODUCT_STATEFUL -> it as T
                        ItemClass.PRODUCT_LIST_ITEM -> CatalogProductListItem.ProductItem(it)
                        ItemClass.SPECIAL_OFFER -> SpecialOfferItem.create(it) as T
                    }
                } as List<T>)
            }
            .addDisposable()
    }

    /**
     * Builds a copy of the item with newState via changeProductState, wraps it as itemClass
     * requires and pushes that single item into diffsList.
     */
    protected open fun changeItemState(item: ProductStateful, newState: BuyButtonState) {
        diffsList.addItem(
            when (itemClass) {
                ItemClass.CATALOG_ITEM -> ProductListItem.ProductStatefulItem(item.changeProductState(newState))
                ItemClass.PRODUCT_STATEFUL -> item.changeProductState(newState)
                ItemClass.PRODUCT_LIST_ITEM -> CatalogProductListItem.ProductItem(
                    item.changeProductState(newState)
                )
                // Special offers are wrapped first and then given the state through the wrapper's
                // changeState.
                ItemClass.SPECIAL_OFFER -> SpecialOfferStatefulItem(item).changeState(newState)
            } as T
        )
    }

    fun cartAuthEventLiveData(): LiveData<Unit> = cartAuthEvent

    /**
     * Calls addSubscription despite the method name; applySingleSchedulers supplies the threading
     * for every helper below.
     */
    protected fun isInWishlistSingle(item: ProductStateful): Single<Boolean> =
        productStatesManager.addSubscription(item).applySingleSchedulers()

    /**
     * Calls removeSubscription on the controller.
     */
    protected fun preorderSingle(item: ProductStateful): Single<Boolean> =
        productStatesManager.removeSubscription(item).applySingleSchedulers()

    /**
     * Quantity is always 1 for items added from this list.
     */
    protected fun addToCartSingle(item: ProductStateful): Single<Boolean> =
        productStatesManager.addToCart(item, 1)
            .applySingleSchedulers()

    protected fun addToWishlistSingle(item: ProductStateful): Single<Boolean> =
        productStatesManager.addToBookmarks(item).applySingleSchedulers()

    protected fun removeFromWishlistSingle(item: ProductStateful): Single<Boolean> =
        productStatesManager.removeBookmark(item).applySingleSchedulers()
}
