/*
 * Serves as a shared base for screens that act on products. It implements ProductActionListener by
 * running productStatesManager requests as Singles and turning the LoadResult values they deliver
 * into LiveData and error messages. For remove-from-cart, bookmark and notify, a Loading result
 * posts a LOADING button state, and a failure posts a state rebuilt from the subscriptions
 * storage. Signed-out users get a one-shot event instead of a request for the guarded actions.
 * Product lists arrive only after the owner calls subscribeToProducts.
 */
package app.product.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import product.list.BuyButtonState
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import io.reactivex.Single
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.UserRepository as AuthRepository
import app.repository.StringResources
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.state.LoadResult
import io.reactivex.schedulers.Schedulers

/**
 * Implements every ProductActionListener callback, so a subclass can be passed directly to
 * ProductActionNavigator or ProductActionDispatcher.
 */
abstract class ProductStateViewModel(
    private val userRepository: AuthRepository,
    private val productStatesManager: ProductStateController,
    private val resourcesRepository: StringResources,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) : BaseViewModel(), ProductActionListener {

    /**
     * Payload of preorderEvent; startSale stays nullable, exactly as showPreorderDialog receives
     * it.
     */
    data class PreorderData(val startSale: String?, val product: Product)

    /**
     * Posted, with no data, when a signed-out user triggers addToCart or preorder.
     */
    private val _inStockEvent = SingleLiveEvent<Unit>()
    val inStockLive: LiveData<Unit> get() = _inStockEvent

    private val _preorderEvent = SingleLiveEvent<PreorderData>()
    val preorderEvent: LiveData<PreorderData> get() = _preorderEvent

    /**
     * Posted when a signed-out user triggers toggleBookmark.
     */
    private val _notifyEvent = SingleLiveEvent<Unit>()
    val notifyLive: LiveData<Unit> get() = _notifyEvent

    /**
     * Holds the latest list emitted by observeProductStates and has no value until
     * subscribeToProducts runs.
     */
    private val _productsList = MutableLiveData<List<ProductStateful>>()
    val productsList: LiveData<List<ProductStateful>> get() = _productsList

    /**
     * Carries single-product button updates from action results. If several values are posted
     * before the main thread runs, observers see only the last one.
     */
    private val _productState = MutableLiveData<ProductStateful>()
    val productState: LiveData<ProductStateful> get() = _productState

    /**
     * Nothing in this class calls it, so the owner must call it to start receiving lists. Work is
     * subscribed on the io scheduler and delivered on the main thread, and the disposable is
     * handed to addDisposable. Each call creates a further subscription.
     */
    open fun subscribeToProducts() {
        val status = productStatesManager
            .observeProductStates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(::onProductsLoaded)

        status.addDisposable()
    }

    /**
     * Signed in, the request sent is addToBookmarks through canAddToCart; only a failure produces
     * visible output, as an error message.
     */
    override fun addToCart(item: ProductStateful) {
        if (userRepository.isSignedIn()) {
            canAddToCart(item)
                .subscribeSingleWithBlock(::onAddToCartResult)
        } else {
            // On the signed-out path no request is made, and the UI only receives the in-stock
            // event.
            _inStockEvent.postValue(Unit)
        }
    }

    /**
     * Signed in, this sends removeBookmark through canPreorder; as with addToCart, only failures
     * are surfaced.
     */
    override fun preorder(item: ProductStateful) {
        if (userRepository.isSignedIn()) {
            canPreorder(item)
                .subscribeSingleWithBlock(::onPreorderResult)
        } else {
            _inStockEvent.postValue(Unit)
        }
    }

    /**
     * Unlike addToCart and preorder, there is no sign-in check here. The item is passed to the
     * handler so its button state can be rebuilt.
     */
    override fun removeFromCart(item: ProductStateful) {
        canRemoveFromCart(item)
            .subscribeSingleWithBlock { onRemoveFromCartResult(item, it) }
    }

    protected fun canAddToCart(item: ProductStateful): Single<Boolean> = productStatesManager
        .addToBookmarks(item)
        .applySingleSchedulers()

    /**
     * Calls productStatesManager.addToCart with 1 as the second argument.
     */
    protected fun canRemoveFromCart(item: ProductStateful): Single<Boolean> = productStatesManager
        .addToCart(item, 1)
        .applySingleSchedulers()

    protected fun canPreorder(item: ProductStateful): Single<Boolean> = productStatesManager
        .removeBookmark(item)
        .applySingleSchedulers()

    /**
     * Used by notifyWhenAvailable; toggleBookmark calls addSubscription directly, without
     * applySingleSchedulers.
     */
    protected fun canNotify(item: ProductStateful): Single<Boolean> = productStatesManager
        .addSubscription(item)
        .applySingleSchedulers()

    /**
     * Signed in, this sends addSubscription, and onBookmarkResult turns the result into button
     * states.
     */
    override fun toggleBookmark(item: ProductStateful) {
        if (userRepository.isSignedIn()) {
            productStatesManager
                .addSubscription(item)
                .subscribeSingleWithBlock { onBookmarkResult(item, it) }
        } else {
            _notifyEvent.postValue(Unit)
        }
    }

    /**
     * These two accessors expose the mutable events so that subclasses can post them from their
     * own flows.
     */
    protected fun notifyEvent(): SingleLiveEvent<Unit> = _notifyEvent

    protected fun inStockEvent(): SingleLiveEvent<Unit> = _inStockEvent

    /**
     * Also not gated on sign-in; onNotifyResult drives the button through loading, success or
     * restore.
     */
    override fun notifyWhenAvailable(item: ProductStateful) {
        canNotify(item).subscribeSingleWithBlock { onNotifyResult(item, it) }
    }

    /**
     * Only emits an event; whoever observes preorderEvent shows the dialog.
     */
    override fun showPreorderDialog(startSale: String?, product: Product) {
        _preorderEvent.postValue(PreorderData(startSale, product))
    }

    private fun onProductsLoaded(result: List<ProductStateful>) {
        _productsList.postValue(result)
    }

    /**
     * Success marks the button IS_WAITING. Failure recomputes the state from whether the entity id
     * is in subscriptions, replacing the LOADING state, and posts the failure message as is,
     * without the ApiException check the other handlers use.
     */
    private fun onBookmarkResult(item: ProductStateful, result: LoadResult<Boolean>) {
        when (result) {
            is LoadResult.Success -> {
                _productState.postValue(item.changeProductState(BuyButtonState.IS_WAITING))
            }
            is LoadResult.Loading -> {
                _productState.postValue(item.changeProductState(BuyButtonState.LOADING))
            }
            is LoadResult.Failure -> {
                _productState.postValue(
                    item.setStateFromEntitiy(bookmarksAndSubscriptionsStorage.isInSubscriptions(item.entity.id))
                )
                getMutableErrors().postValue(result.message)
            }
            else -> Unit
        }
    }

    /**
     * Success and Loading are ignored, so this action never posts a button state.
     */
    private fun onAddToCartResult(result: LoadResult<Boolean>) {
        when (result) {
            is LoadResult.Failure -> getMutableErrors().postValue(result.message)
            else -> Unit
        }
    }

    private fun onPreorderResult(result: LoadResult<Boolean>) {
        when (result) {
            is LoadResult.Failure -> getMutableErrors().postValue(result.message)
            else -> Unit
        }
    }

    /**
     * Success posts nothing and Loading posts LOADING. Failure restores the state from
     * subscriptions, then posts the API message for an ApiException and the generic server_error
     * string for any other throwable.
     */
    private fun onRemoveFromCartResult(item: ProductStateful, result: LoadResult<Boolean>) {
        when (result) {
            is LoadResult.Loading -> _productState.postValue(item.changeProductState(BuyButtonState.LOADING))
            is LoadResult.Failure -> {
                val isInSubscriptions = bookmarksAndSubscriptionsStorage.isInSubscriptions(item.entity.id)
                _productState.postValue(item.setStateFromEntitiy(isInSubscriptions))
                // @formatter:off
                getMutableErrors().postValue(when (result.throwable) {
                    is ApiException -> result.message
                    else -> resourcesRepository.getStringById(R.string.server_error)
                })
                // @formatter:on
            }
            else -> Unit
        }
    }

    /**
     * Follows the same shape as onRemoveFromCartResult, except that success moves the button to
     * PREORDER.
     */
    private fun onNotifyResult(item: ProductStateful, result: LoadResult<Boolean>) {
        when (result) {
            is LoadResult.Success -> {
                _productState.postValue(item.changeProductState(BuyButtonState.PREORDER))
            }
            is LoadResult.Loading -> {
                _productState.postValue(item.changeProductState(BuyButtonState.LOADING))
            }
            is LoadResult.Failure -> {
                _productState.postValue(
                    item.setStateFromEntitiy(bookmarksAndSubscriptionsStorage.isInSubscriptions(item.entity.id))
                )
                // @formatter:off
                getMutableErrors().postValue(when (result.throwable) {
                    is ApiException -> result.message
                    else -> resourcesRepository.getStringById(R.string.server_error)
                })
                // @formatter:on
            }
            else -> Unit
        }
    }

    companion object
}
