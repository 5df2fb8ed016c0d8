/*
 * Holds the one-shot events that drive ThankYouFragment's payment paths. The emit methods only
 * republish values the fragment read from its args. loadPaymentOptions asks SbpPaymentProvider for
 * options and publishes either the options or an error event, which the fragment turns into an SBP
 * launch or a dialog. loadUser keeps the latest user in _user.
 */
package ru.cynetro.chitaigorod.ui.createOrder.thankyou

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.common.BaseViewModel
import app.ui.common.LimitedLiveEvent
import app.ui.common.SingleLiveEvent
import app.payment.SbpPaymentProvider
import app.repository.UserRepository
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions
import app.state.LoadResult

class ThankYouViewModel(
    private val sbpPaymentsManager: SbpPaymentProvider,
    private val userRepository: UserRepository,
) : BaseViewModel() {

    private val _retryTrigger = LimitedLiveEvent<Unit>()
    val retryTrigger: LiveData<Unit> get() = _retryTrigger
    private val _webPaymentUrl = LimitedLiveEvent<String>()
    private val _cloudPaymentData = SingleLiveEvent<CloudPaymentData>()
    val cloudPaymentData: LiveData<CloudPaymentData> get() = _cloudPaymentData

    private val _user = MutableLiveData<User>()
    private val _paymentOptions = SingleLiveEvent<PaymentOptions>()
    val paymentOptions: LiveData<PaymentOptions> get() = _paymentOptions

    private val _errorEvent = SingleLiveEvent<Unit>()
    val errorEvent: LiveData<Unit> get() = _errorEvent

    val webPaymentUrl: LiveData<String> get() = _webPaymentUrl

    fun emitCloudPaymentData(data: CloudPaymentData) {
        // This sets the value directly, so it must be called on the main thread. onCreate calls it
        // there.
        _cloudPaymentData.value = data
    }

    fun emitRetry() {
        // postValue lets this be called from any thread, and the value is delivered later on the
        // main thread.
        _retryTrigger.postValue(Unit)
    }

    fun emitWebPaymentUrl(webPaymentUrl: String) {
        _webPaymentUrl.postValue(webPaymentUrl)
    }

    fun loadUser() {
        userRepository.observeUserChanges()
            .subscribeFlowableWithBlock { result ->
                when (result) {
                    is LoadResult.Initial, is LoadResult.Loading -> {}
                    is LoadResult.Failure -> {}
                    is LoadResult.Success -> _user.postValue(result.data)
                }
            }
    }

    fun loadPaymentOptions(orderId: Long, amount: Float) {
        val disposable = sbpPaymentsManager.createPaymentOptions(orderId, amount)
            .applySingleSchedulers()
            .doOnSuccess { options -> _paymentOptions.value = options }
            .doOnError { _errorEvent.value = Unit }
            .subscribe()
        disposable.addDisposable()
    }

    /**
     * These values are copied from the fragment args and passed unchanged to cloudPaymentAction.
     */
    data class CloudPaymentData(
        val orderId: Long,
        val totalAmount: Float,
        val timeLeftToPaySeconds: Int
    )
}
