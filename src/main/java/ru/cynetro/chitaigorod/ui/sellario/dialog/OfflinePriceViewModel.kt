/*
 * Holds the state for showing a product's offline price at a pickup point and for starting a
 * reserve. loadOfflinePrice asks the price repository for a price only when a feature flag is on
 * and no price has loaded yet. handlePriceResult turns each LoadResult into the one
 * OfflinePriceState flow. reserve checks sign-in first and answers through one of two LiveData
 * events.
 */
package ru.cynetro.chitaigorod.ui.sellario.dialog

import androidx.lifecycle.LiveData
import app.repository.ProductPriceRepository
import app.repository.ReserveRepository
import app.repository.UserRepository
import app.state.FeatureFlagsManager
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.BaseViewModel.Companion.LoadState
import app.ui.common.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.data.model.Shop
import ru.cynetro.chitaigorod.data.remote.response.ProductRetailPriceData

class OfflinePriceViewModel(
    private val reservesRepository: ReserveRepository,
    private val userRepository: UserRepository,
    private val featureFlagsManager: FeatureFlagsManager,
    private val productRetailPriceRepository: ProductPriceRepository,
) : BaseViewModel() {

    /**
     * Starts as IsLoading with no price, so the UI shows loading before the first request.
     */
    data class OfflinePriceState(
        val state: LoadState = LoadState.IsLoading,
        val price: Number? = null,
    )

    /**
     * Only handlePriceResult writes this flow, and each write is an atomic copy of the current
     * state.
     */
    private val mutableState = MutableStateFlow(OfflinePriceState())
    val state: StateFlow<OfflinePriceState> = mutableState.asStateFlow()

    private val reserveResultEvent = SingleLiveEvent<Boolean>()
    val reserveResult: LiveData<Boolean>
        get() = reserveResultEvent
    private val loginRequiredEvent = SingleLiveEvent<Unit>()
    val loginRequired: LiveData<Unit>
        get() = loginRequiredEvent

    /**
     * Exactly one of the three flags is true for a Success, Failure or Loading result, so only one
     * branch updates the state.
     */
    private fun handlePriceResult(result: LoadResult<ProductRetailPriceData>) {
        val isError = result is LoadResult.Failure
        val isSuccess = result is LoadResult.Success
        val isLoading = result is LoadResult.Loading

        if (isSuccess) {
            mutableState.update {
                (result as LoadResult.Success).data?.totalPrice?.let { priceData ->
                    if (priceData.retail == null) {
                        it.copy(state = LoadState.IsError)
                    } else {
                        // The discounted price wins when it parses, so discounted "299.5" with
                        // retail "350" gives 299.5. A missing retail price is an error even when a
                        // discount exists.
                        it.copy(state = LoadState.IsData, price = priceData.discounted?.toFloatOrNull() ?: priceData.retail?.toFloatOrNull())
                    }
                } ?: it.copy(state = LoadState.IsError)
            }
        }

        if (isLoading) {
            mutableState.update { it.copy(state = LoadState.IsLoading) }
        }

        if (isError) {
            (result as LoadResult.Failure).throwable
            mutableState.update { it.copy(state = LoadState.IsError) }
        }
    }

    fun reserve(count: Int, shop: Shop) {
        when {
            // Reservation is checked only for a signed-in user, and its result is posted as a
            // Boolean event. Anyone else gets the login event instead.
            userRepository.isSignedIn() -> reserveResultEvent.value = reservesRepository.canReserve(count, shop)
            else -> loginRequiredEvent.value = Unit
        }
    }

    fun loadOfflinePrice(productId: Int, pickpointId: Int) {
        // Once a price is shown, repeated calls do nothing. While loading or after an error, each
        // call sends a new request.
        if (
            featureFlagsManager.isEnabled("offline_price_for_reserve_ANDROID") &&
            mutableState.value.state != LoadState.IsData
        ) {
            // The pickpoint id goes first and the product id second, the reverse of this method's
            // parameter order.
            productRetailPriceRepository.getProductRetailPrice(
                pickpointId, productId, 1
            ).subscribeSingleWithBlock(::handlePriceResult)
        }
    }
}
