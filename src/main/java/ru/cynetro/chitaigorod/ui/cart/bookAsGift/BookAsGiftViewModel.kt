/*
 * Keeps the book-as-gift screen state in a StateFlow and requests gift-wrap options once, when the
 * view model is created. The Rx callbacks move giftWrapState from Loading to either Data or Error.
 * The public setters change only the checkbox flags and the button visibility. Every change goes
 * through update, so concurrent writes cannot drop each other's fields.
 */
package ru.cynetro.chitaigorod.ui.cart.bookAsGift

import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.repository.GiftWrapRepository
import ru.cynetro.chitaigorod.data.remote.response.GiftWrapResult
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import app.ui.common.BaseViewModel

class BookAsGiftViewModel(private val bookAsGiftRepository: GiftWrapRepository) : BaseViewModel() {

    private val mutableState = MutableStateFlow(BookAsGiftScreenState())
    val stateFlow: StateFlow<BookAsGiftScreenState> = mutableState.asStateFlow()

    /**
     * All state changes happen in the doOn callbacks, which is why subscribe() is called without
     * handlers.
     */
    init {
        bookAsGiftRepository.getGiftWrap()
            .doOnSubscribe { disposable -> onLoadingStarted(disposable) }
            .doOnError { throwable -> onLoadError(throwable) }
            .doOnSuccess { giftWrapResult -> onGiftWrapLoaded(giftWrapResult) }
            .applySingleSchedulers()
            .subscribe()
    }

    /**
     * Unchecking book-as-gift also clears the gift-wrap check, while checking it keeps the
     * previous wrap choice. The apply button becomes visible either way. For example, the state
     * (true, wrap=true) followed by a call with false gives (false, false, visible=true).
     */
    fun setBookAsGiftChecked(isChecked: Boolean) {
        mutableState.update { state ->
            val updatedIsChecked = if (!isChecked) false else state.isGiftWrapChecked
            state.copy(isBookAsGiftChecked = isChecked, isGiftWrapChecked = updatedIsChecked, isApplyButtonVisible = true)
        }
    }

    fun setGiftWrapChecked(isChecked: Boolean) {
        mutableState.update { state ->
            state.copy(isGiftWrapChecked = isChecked)
        }
    }

    /**
     * Sets both flags at once and shows the apply button only when book-as-gift is checked. It
     * does not clear the wrap flag when book-as-gift is false.
     */
    fun updateChecks(isChecked: Boolean, isGiftWrapChecked: Boolean) {
        mutableState.update { state ->
            state.copy(
                isBookAsGiftChecked = isChecked,
                isGiftWrapChecked = isGiftWrapChecked,
                isApplyButtonVisible = isChecked
            )
        }
    }

    private fun onLoadingStarted(disposable: Disposable) {
        mutableState.update { state -> state.copy(giftWrapState = BookAsGiftScreenState.GiftWrapState.Loading) }
    }

    private fun onLoadError(throwable: Throwable) {
        mutableState.update { state -> state.copy(giftWrapState = BookAsGiftScreenState.GiftWrapState.Error) }
    }

    /**
     * Only the first item is used. An empty item list ends in Error, the same state a failed
     * request produces.
     */
    private fun onGiftWrapLoaded(giftWrapResult: GiftWrapResult) {
        mutableState.update { state ->
            val selectedItem = giftWrapResult.items.firstOrNull()
            if (selectedItem != null) {
                state.copy(giftWrapState = BookAsGiftScreenState.GiftWrapState.Data(selectedItem))
            } else {
                state.copy(giftWrapState = BookAsGiftScreenState.GiftWrapState.Error)
            }
        }
    }
}
