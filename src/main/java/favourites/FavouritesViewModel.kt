/*
 * Shows a signed-in user's subscribed products and turns each row action into a new
 * BuyButtonState. loadFavourites maps the subscriptions response into ProductStateful items, or
 * raises an empty event when no one is signed in. Each action tags the entity's analytics list
 * fields, sends a request on the product state controller and routes the result through
 * observeResult to a handler. The handler publishes the updated item to changedItem and sends
 * errors to the base error LiveData. preorderAndNotify instead reports success through
 * preorderedItem.
 */
package favourites

import app.productstate.BookmarkState
import app.productstate.ProductStateController as ProductStatesManager
import app.repository.ResourcesRepository
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.Empty

class FavouritesViewModel(
        private val productStatesManager: ProductStatesManager,
        private val resourcesRepository: ResourcesRepository,
        private val userRepository: UserRepository,
        private val bookmarksAndSubscriptionsStorage: BookmarkState
) : BaseViewModel() {

    /**
     * Written only by loadFavourites, and carries the full load outcome of the subscriptions list.
     */
    private val _products = MutableLiveData<LoadResult<List<ProductStateful>>>()
    /**
     * Raised instead of a request when no user is signed in.
     */
    private val _isEmpty = SingleLiveEvent<Empty>()
    private val _results = SingleLiveEvent<LoadResult<*>>()
    private val _favouritesList = MutableLiveData<List<ProductStateful>>()

    fun getProducts(): LiveData<LoadResult<List<ProductStateful>>> = _products
    fun getFavouritesList(): LiveData<List<ProductStateful>> = _favouritesList
    fun getResults(): LiveData<LoadResult<*>> = _results
    fun getIsEmpty(): LiveData<Empty> = _isEmpty

    /**
     * Bookmark and subscription flags come from local storage, not the response, and a null
     * products list becomes an empty list, so a Success always holds a list.
     */
    fun loadFavourites() {
        if (userRepository.isSignedIn()) {
            productStatesManager.loadSubscriptions()
                    .map {
                        it.products?.map {
                            it.toStateful(
                                bookmarksAndSubscriptionsStorage.isInBookmarks(it.id),
                                bookmarksAndSubscriptionsStorage.isInSubscriptions(it.id)
                            )
                        }
                                ?: emptyList()
                    }
                .subscribeSingleToLiveData(_products)
        } else {
            // Guests get only this event, and _products keeps whatever value it had.
            _isEmpty.value = Empty()
        }
    }

    /**
     * Sends an add-to-cart request for one unit. doOnSubscribe shows LOADING before any result,
     * and handleCartResult sets the final state.
     */
    fun addFavourite(favouriteItem: ProductStateful) {
        observeResult(
            addFavouriteRequest(favouriteItem)
                .doOnSubscribe {
                    setLoadingState(
                        favouriteItem,
                        it
                    )
                }
        ) {
            handleCartResult(favouriteItem, it)
        }
    }

    /**
     * Sends an add-subscription request. Success(true) gives IS_WAITING, Success(false) gives
     * WILL_WAITING, and failures change nothing and show no error.
     */
    fun removeFavourite(favouriteItem: ProductStateful) {
        observeResult(removeFavouriteRequest(favouriteItem)) {
            handleWaitingResult(
                favouriteItem,
                it
            )
        }
    }

    /**
     * Sends a remove-subscription request, with the reverse mapping: Success(true) gives
     * WILL_WAITING and Success(false) gives IS_WAITING.
     */
    fun preorderAndUpdate(favouriteItem: ProductStateful){
        observeResult(preorderRequest(favouriteItem)) {
            handleWaitingToggleResult(
                favouriteItem,
                it
            )
        }
    }

    /**
     * apply runs the block with the controller as receiver and returns the controller, so the
     * entity is tagged before removeSubscription is called.
     */
    private fun preorderRequest(favItem: ProductStateful) =
        productStatesManager.apply {
            favItem.entity.setAnalyticListFields(
                "preorders",
                ""
            )
        }.removeSubscription(favItem)

    /**
     * Every action handler except handlePreorderResult publishes the item returned by
     * changeProductState here, so one row can be redrawn.
     */
    private val _changedItem = MutableLiveData<ProductStateful>()
    val changedItem: LiveData<ProductStateful>
        get() = _changedItem

    /**
     * Set only by handlePreorderResult, when the removal succeeds with true.
     */
    private val _preorderedItem = MutableLiveData<ProductStateful>()
    val preorderedItem: LiveData<ProductStateful>
        get() = _preorderedItem

    /**
     * Runs on subscription, so the button shows LOADING while the cart request is in flight.
     */
    private fun setLoadingState(
        favouriteItem: ProductStateful,
        disposable: Disposable
    ) {
        _changedItem.value = favouriteItem.changeProductState(BuyButtonState.LOADING)
    }

    private fun handleCartResult(
        favouriteItem: ProductStateful,
        result: LoadResult<Boolean>
    ) {
        // Loading is skipped because LOADING was already set on subscribe.
        if (result is LoadResult.Loading)
            return

        // On failure the item falls back to its current subscription-based state
        _changedItem.value = favouriteItem.changeProductState(
            result
                .map { BuyButtonState.ADDED_TO_CART }
                .getOrDefault(
                    favouriteItem.entity.getProductState(
                        bookmarksAndSubscriptionsStorage.isInSubscriptions(
                            favouriteItem.entity.id
                        )
                    )
                )
        )

        // The state is reset before the error is posted, so the button never stays in LOADING.
        // Because map ignores the value, Success(false) still yields ADDED_TO_CART.
        if (result is LoadResult.Failure)
            getMutableErrors().value = result.message
    }

    private fun handleWaitingResult(
        favouriteItem: ProductStateful,
        result: LoadResult<Boolean>
    ) {
        if (result is LoadResult.Loading)
            return

        // Failures are dropped here, and nothing reaches getMutableErrors.
        if (result is LoadResult.Failure)
            return

        if (result is LoadResult.Success)
            // For example, Success(true) sets IS_WAITING.
            when (result.data) {
                true -> _changedItem.value = favouriteItem.changeProductState(BuyButtonState.IS_WAITING)
                false -> _changedItem.value =
                        favouriteItem.changeProductState(BuyButtonState.WILL_WAITING)
            }
    }

    private fun handleWaitingToggleResult(
        favouriteItem: ProductStateful,
        result: LoadResult<Boolean>
    ) {
        if (result is LoadResult.Loading)
            return

        // As in handleWaitingResult, failures pass silently.
        if (result is LoadResult.Failure)
            return

        if (result is LoadResult.Success)
            // For example, Success(true) sets WILL_WAITING, the opposite of handleWaitingResult.
            when (result.data) {
                true -> _changedItem.value =
                        favouriteItem.changeProductState(BuyButtonState.WILL_WAITING)
                false -> _changedItem.value =
                        favouriteItem.changeProductState(BuyButtonState.IS_WAITING)
            }
    }

    /**
     * Tags the entity with the "preorders" analytics list, then asks for one unit in the cart.
     */
    private fun addFavouriteRequest(favItem: ProductStateful) = productStatesManager.apply {
        favItem.entity.setAnalyticListFields(
            "preorders",
            ""
        )
    }.addToCart(favItem,
            1)

    /**
     * Tags the entity the same way, then requests adding a subscription.
     */
    private fun removeFavouriteRequest(favItem: ProductStateful) =
        productStatesManager.apply {
            favItem.entity.setAnalyticListFields(
                "preorders",
                ""
            )
        }.addSubscription(favItem)
    /**
     * Removes the subscription without analytics tagging, and reports through preorderedItem
     * rather than changedItem.
     */
    fun preorderAndNotify(favouriteItem: ProductStateful){
        observeResult(productStatesManager.removeSubscription(favouriteItem)){
            handlePreorderResult(favouriteItem, it)
        }
    }

    private fun handlePreorderResult(favouriteItem: ProductStateful, result: LoadResult<Boolean>)
    {
        // Success(false) and Failure post the same generic localized string, and the failure's own
        // message is ignored. Loading falls into the else branch.
        when(result){
            is LoadResult.Success -> {
                if (result.data)
                    _preorderedItem.value = favouriteItem
                else
                    getMutableErrors().value = resourcesRepository.getStringById(R.string.app_error_something_went_wrong)
            }
            is LoadResult.Failure -> getMutableErrors().value = resourcesRepository.getStringById(R.string.app_error_something_went_wrong)
            else -> Unit
        }
    }
}
