/*
 * Loads and publishes a checkout's payment options for a payment screen. paymentData is filled in
 * three ways. The two reload methods and applyBonuses pass a repository result to observeResult
 * with a callback, and observeOrderPayment reloads on every emission of the ordering storage's
 * updateSubject. The reload and storage paths turn a null or empty paymentTypeList into a Failure,
 * while bonus results are saved and published without that check. Every published success also
 * recomputes preorderAvailable from the cart.
 */
package app.ui.payment

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.productstate.BookmarkState
import app.repository.CheckoutInteractor
import app.repository.CheckoutInteractor.CheckoutState
import app.repository.CityRepository
import app.state.FeatureFlagsProvider
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.data.model.OrderPaymentData
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.createOrder.payment.PaymentDetails
import io.reactivex.disposables.CompositeDisposable

class PaymentViewModel(
    private val orderingRepository: CheckoutInteractor,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val locationRepository: CityRepository,
    private val featureFlagsPublicProvider: FeatureFlagsProvider,
    private val bookmarksAndSubscriptionsStorage: BookmarkState
) : BaseViewModel() {

    /**
     * Takes the repository's value in init; applyBonuses overwrites it only when it is given a
     * non-null payment type.
     */
    private var paymentTypeId: PaymentType.PaymentTypeId? = null
    private val formEvents = SingleLiveEvent<PaymentDetails>()
    private val paymentData = MutableLiveData<LoadResult<OrderPaymentData>>()
    private val preorderAvailable = MutableLiveData<Boolean>()

    /**
     * This is a var because observeOrderPayment replaces it after disposing it. A disposed
     * CompositeDisposable would immediately dispose anything later added to it.
     */
    private var storageUpdateDisposables = CompositeDisposable()

    private fun updatePreorderAvailable(orderPaymentData: LoadResult<OrderPaymentData>) {
        // Only Success changes preorderAvailable; Initial, Loading and Failure keep the last
        // value. Example: if one of three products has state PREORDER the result is true, and if
        // none do it is false.
        when (orderPaymentData) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
            is LoadResult.Success -> {
                val products = orderPaymentData.data.cart.getProducts(
                    { bookmarksAndSubscriptionsStorage.isInBookmarks(it) },
                    { bookmarksAndSubscriptionsStorage.isInSubscriptions(it) }
                )
                preorderAvailable.value = products.any { it.state == BuyButtonState.PREORDER }
            }
        }
    }

    init {
        this.paymentTypeId = orderingRepository.getPaymentTypeIdOrUnknown()
    }

    /**
     * Returns the repository's state unchanged. It sends the payment-checkout analytics event only
     * for STATE_OK or STATE_DELIVERY_PAYMENT_OK, and only when stored payment data and stored
     * delivery are both present.
     */
    fun checkOrderStatus(): CheckoutState {
        val checkoutState = orderingRepository.getCheckoutState()
        when (checkoutState) {
            CheckoutState.STATE_OK,
            CheckoutState.STATE_DELIVERY_PAYMENT_OK -> {
                val paymentData = orderingRepository.orderingStorage.orderPaymentData
                if (paymentData != null && orderingRepository.orderingStorage.orderDelivery != null) {
                    appAnalyticsManager.trackPaymentCheckout(
                        paymentData.cart, orderingRepository.getPaymentTitles(),
                        orderingRepository.lastOrderPending,
                        orderingRepository.getPurchaseType()
                    )
                }
            }
            else -> Unit
        }
        return checkoutState
    }

    fun reloadOrderPayment() {
        // Recalculates with the gift-certificate flag set to true and routes the result through
        // onPaymentDataUpdated. Unlike reloadPaymentOptions, this path never resets the selected
        // payment type.
        observeResult(orderingRepository.precalculateGiftCertificate(true), ::onPaymentDataUpdated)
    }

    /**
     * Initial, Loading and Failure are published as they are. A Success with a null or empty
     * paymentTypeList is replaced by a Failure carrying a fixed message, so observers never get a
     * success with nothing to choose. Any other Success is published and recomputes
     * preorderAvailable.
     */
    private fun onPaymentDataUpdated(orderPaymentData: LoadResult<OrderPaymentData>) {
        when (orderPaymentData) {
            is LoadResult.Initial, is LoadResult.Loading -> paymentData.value = orderPaymentData
            is LoadResult.Failure -> {
                orderPaymentData.throwable
                paymentData.value = orderPaymentData
            }
            is LoadResult.Success -> {
                val data = orderPaymentData.data
                if (data.paymentTypeList.isNullOrEmpty()) {
                    paymentData.value = LoadResult.Failure(Throwable("Не удалось загрузить данные. Пожалуйста, попробуйте обновить."))
                } else {
                    paymentData.value = orderPaymentData
                    updatePreorderAvailable(orderPaymentData)
                }
            }
        }
    }

    fun getPreorderAvailable(): LiveData<Boolean> = preorderAvailable

    fun getPaymentData(): LiveData<LoadResult<OrderPaymentData>> = paymentData

    fun reloadPaymentOptions() {
        observeResult(orderingRepository.getOrderPaymentData(), ::onPaymentDataWithErrorUpdated)
    }

    /**
     * Uses the same mapping as onPaymentDataUpdated. In addition, when the loaded data carries an
     * error, the repository's payment type is reset before the data is published. An empty list is
     * checked first, so it yields a Failure without any reset.
     */
    private fun onPaymentDataWithErrorUpdated(orderPaymentData: LoadResult<OrderPaymentData>) {
        when (orderPaymentData) {
            is LoadResult.Initial, is LoadResult.Loading -> paymentData.value = orderPaymentData
            is LoadResult.Failure -> {
                orderPaymentData.throwable
                paymentData.value = orderPaymentData
            }
            is LoadResult.Success -> {
                val data = orderPaymentData.data
                if (data.paymentTypeList.isNullOrEmpty()) {
                    paymentData.value = LoadResult.Failure(Throwable("Не удалось загрузить данные. Пожалуйста, попробуйте обновить."))
                } else {
                    // Если есть ошибка, то сбрасываем выбранный метод оплаты
                    if (data.error != null) {
                        orderingRepository.resetPaymentType()
                    }
                    paymentData.value = orderPaymentData
                    updatePreorderAvailable(orderPaymentData)
                }
            }
        }
    }

    fun getPaymentTypeId(): PaymentType.PaymentTypeId? {
        return paymentTypeId
    }

    fun getFormEvents(): SingleLiveEvent<PaymentDetails>? {
        return formEvents
    }

    /**
     * Returns exactly what isBookAsGift reports, while canShowGiftCertificate requires that same
     * check to be false.
     */
    fun canPayWithBonuses(): Boolean {
        return orderingRepository.isBookAsGift()
    }

    /**
     * All four conditions must hold: the feature flag is on, the location is Russia, the cart is
     * not a preorder cart, and the order is not book-as-gift.
     */
    fun canShowGiftCertificate(): Boolean {
        return (
            featureFlagsPublicProvider.isEnabled("gift_certificate_ANDROID")
                && locationRepository.isRussia
                && !orderingRepository.hasPreorderCart()
                && !orderingRepository.isBookAsGift()
            )
    }

    /**
     * Disposes the storage subscription. observeOrderPayment can still be called afterwards
     * because it creates a fresh composite.
     */
    fun clearRequests() {
        storageUpdateDisposables.dispose()
    }

    /**
     * A non-null current selection is kept as paymentTypeId; with null, the earlier id stays. The
     * recalculated result is handled by onBonusApplied.
     */
    fun applyBonuses(useBonusCount: Int, totalBounsCount: Int, currentSelectedPaymentTypeId: PaymentType?) {
        if (currentSelectedPaymentTypeId != null) {
            paymentTypeId = currentSelectedPaymentTypeId.id
        }
        observeResult(
            orderingRepository.getBonusPaymentData(useBonusCount, totalBounsCount),
            ::onBonusApplied
        )
    }

    /**
     * Failures are dropped here, so paymentData keeps its previous value and no error is
     * published. A success is saved to the repository first and then published, without the
     * empty-list check used on the other paths.
     */
    private fun onBonusApplied(orderPaymentData: LoadResult<OrderPaymentData>) {
        when (orderPaymentData) {
            is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
            is LoadResult.Success -> {
                orderingRepository.saveOrderPaymentData(orderPaymentData.data)
                paymentData.value = orderPaymentData
                updatePreorderAvailable(orderPaymentData)
            }
        }
    }

    fun selectPaymentType(paymentType: PaymentType) {
        // Delegates to the repository; this class's paymentTypeId is not changed by this call.
        orderingRepository.selectPaymentTypeAndReset(paymentType)
    }

    /**
     * Disposing first keeps a second call from leaving two live subscriptions. flatMap starts a
     * new load for each emission without cancelling one still running. Results reach paymentData
     * only through the doOn callbacks, so the subscribe consumer does nothing.
     */
    fun observeOrderPayment() {
        storageUpdateDisposables.dispose()
        storageUpdateDisposables = CompositeDisposable()
        storageUpdateDisposables.add(
            orderingRepository.orderingStorage
                .updateSubject
                .flatMap { loadOrderPaymentData(it) }
                .subscribe(::ignoreData)
        )
    }

    /**
     * The Empty argument is unused. Loading is published on subscribe, an error is published as a
     * Failure, and successful data is checked and published. onErrorResumeNext then completes the
     * load empty, so a failed load does not end the outer updateSubject subscription.
     */
    private fun loadOrderPaymentData(empty: Empty): Observable<OrderPaymentData> {
        return orderingRepository.precalculateGiftCertificate(true)
            .applySingleSchedulers()
            .doOnError(::onLoadError)
            .doOnSubscribe(::onLoadStarted)
            .doOnSuccess(::onPaymentDataLoaded)
            .toObservable()
            .onErrorResumeNext(Observable.empty<OrderPaymentData>())
    }

    private fun onLoadError(e1: Throwable) {
        paymentData.value = LoadResult.failure(e1)
    }

    private fun onLoadStarted(disposable: Disposable) {
        paymentData.value = LoadResult.loading()
    }

    /**
     * Null data is treated like an empty list and produces the same fixed-message Failure.
     */
    private fun onPaymentDataLoaded(data: OrderPaymentData?) {
        if (data == null || data.paymentTypeList.isNullOrEmpty()) {
            paymentData.value = LoadResult.Failure(Throwable("Не удалось загрузить данные. Пожалуйста, попробуйте обновить."))
        } else {
            paymentData.value = LoadResult.success(data)
            updatePreorderAvailable(LoadResult.success(data))
        }
    }

    private fun ignoreData(data: OrderPaymentData) {}

    override fun onCleared() {
        super.onCleared()
        // Ends the updateSubject subscription when the ViewModel is cleared.
        storageUpdateDisposables.dispose()
    }
}
