/*
 * Drives the gift certificate order screen: it loads an order through the repository, folds each
 * load result into one screen state held in a state flow, and emits events that lead to payment or
 * to a finished certificate. requestPayment does nothing until fetchOrderDetails has loaded an
 * unfinished order, because that load fills in the order id, sum and payment type it reads. A
 * countdown timer, restarted by such loads, writes the remaining seconds into the state and
 * reloads the order when it runs out; onCleared stops it.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import app.extensions.toParsedError
import app.giftcertificate2.GiftCertificateOrderDetailDomain
import app.payment.SbpPaymentProvider
import app.repository.CertificateRepository
import app.repository.ResourcesRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import analytics2.AppAnalyticsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions
import java.util.concurrent.TimeUnit

class GiftCertificateOrderDetailViewModel(
    private val buyGiftCertificateRepository: CertificateRepository,
    private val sbpPaymentsManager: SbpPaymentProvider,
    private val resourcesRepository: ResourcesRepository,
    private val analyticsManager: AppAnalyticsManager,
) : BaseViewModel() {

    companion object {
        enum class StateFlag {
            Loading,
            GetOrderDetailsError,
            WaitPayment,       // Waiting payment
            PaymentTimeout,
            CertificateProcessing,    // processing certificate
        }
    }

    /**
     * Every change goes through update with copy, so fields not named in a copy keep their
     * previous values.
     */
    private val state = MutableStateFlow(GiftCertificateOrderDetailScreenState())
    private val readOnlyState: StateFlow<GiftCertificateOrderDetailScreenState> = state.asStateFlow()
    /**
     * At most one timer is kept here, because startCountDown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null


    private val _paymentUrlEvents = SingleLiveEvent<String>()
    val paymentUrlEvents: LiveData<String> = _paymentUrlEvents

    private val _paymentOptionsEvents = SingleLiveEvent<PaymentOptions>()
    val paymentOptionsEvents: LiveData<PaymentOptions> = _paymentOptionsEvents

    /**
     * Set only for a completed order with a non-empty certificate link; that load leaves the
     * screen state as it was.
     */
    private val _orderDetailsEvents = SingleLiveEvent<GiftCertificateOrderDetailDomain>()
    val orderDetailsEvents: LiveData<GiftCertificateOrderDetailDomain> = _orderDetailsEvents


    fun getState(): StateFlow<GiftCertificateOrderDetailScreenState> = readOnlyState

    fun fetchOrderDetails(
        orderId: Int,
    ) {
        // Initial is ignored and Loading only resets the flag, so data from an earlier load stays
        // in the state until the next result.
        observeResult(buyGiftCertificateRepository.loadCertificateOrder(orderId)
        ) {
            when (it) {
                is LoadResult.Initial -> { }
                is LoadResult.Loading -> state.update {state -> state.copy(
                    stateFlag = StateFlag.Loading
                )}
                is LoadResult.Success -> {
                    val details = it.data
                    // A completed order is passed on as an event instead of being copied into the
                    // state, so no timer is started for it.
                    if (details.status == GiftCertificateOrderDetailDomain.CertificateOrderStatus.COMPLETED) {
                        if (!details.certificateUrl.isNullOrEmpty()) {
                            _orderDetailsEvents.value = details
                            analyticsManager.trackPaymentError(state.value.paymentType?.type ?: "", null)
                        } else {
                            // A completed order without a certificate link is treated as an error
                            state.update {currentState -> currentState.copy(
                                stateFlag = StateFlag.GetOrderDetailsError,
                                getOrderDetailError = Throwable()
                            )}
                        }
                    } else {
                        // Other statuses are copied in through toStateFlag, e.g. CREATED becomes
                        // WaitPayment; payment fields become null when the order has no payment
                        // block.
                        state.update {currentState -> currentState.copy(
                            stateFlag = details.status.toStateFlag(),
                            orderId = details.id,
                            paymentSum = details.payment?.amount,
                            paymentType = details.payment?.system,
                            paymentTransactionId = details.payment?.transactionId,
                            email = details.email,
                            certificateUrl = details.certificateUrl,
                        )}
                        // The countdown restarts only when the payment block reports a remaining
                        // time in seconds, e.g. 300 gives a five-minute timer.
                        details.payment?.timeLeftToPay?.let { startCountDown(it.toLong()) }
                        // The payment type sent to analytics is read back from the state just
                        // updated above, or an empty string when there is none.
                        if (details.status == GiftCertificateOrderDetailDomain.CertificateOrderStatus.PAYMENT_TIMEOUT) {
                            analyticsManager.trackPaymentError(
                                state.value.paymentType?.type ?: "",
                                "Время на оплату истекло"
                            )
                        }
                    }
                }
                is LoadResult.Failure -> {
                    state.update {currentState -> currentState.copy(
                        stateFlag = StateFlag.GetOrderDetailsError,
                        getOrderDetailError = it.throwable.toParsedError()
                    )}
                }
            }
        }
    }

    fun requestPayment() {
        // Only a load of a non-completed order sets orderId.
        val orderId = state.value.orderId ?: return
        when (state.value.paymentType) {
            PaymentType.PaymentTypeId.SBP_PAY_TYPE_ID ->  {
                val paymentSum = state.value.paymentSum
                // A missing or zero sum is reported through the shared error stream instead of
                // starting a payment.
                if (paymentSum == null || paymentSum == 0) {
                    getMutableErrors().value = resourcesRepository.getStringById(R.string.empty_cart_error_message)
                    return
                }
                // The order id is widened to Long and the integer sum is converted to Float for
                // the provider; the success URL carries the order id.
                observeResult(
                    sbpPaymentsManager.createPaymentOptions(
                        orderId = orderId.toLong(),
                        amount = paymentSum.toFloat(),
                        giftCertificateTinkoffId = state.value.paymentTransactionId,
                        successUrl = "https://www.shop.example/certificate/succeed?id=" + orderId,
                    )
                ) {
                    when (it) {
                        is LoadResult.Initial -> { }
                        is LoadResult.Loading -> {
                            // The flag is raised while the options are built and lowered on both
                            // success and failure, so a finished request never leaves it set.
                            state.update {currentState -> currentState.copy(
                                isLoadingPaymentButton = true
                            )}
                        }
                        is LoadResult.Success -> {
                            state.update {currentState -> currentState.copy(
                                isLoadingPaymentButton = false
                            )}
                            _paymentOptionsEvents.value = it.data
                        }
                        is LoadResult.Failure -> {
                            state.update {currentState -> currentState.copy(
                                isLoadingPaymentButton = false
                            )}
                            getMutableErrors().value = it.throwable.toParsedError().message
                        }
                    }
                }
            }
            PaymentType.PaymentTypeId.CASHLESS_PAY_TYPE_ID -> {
                // Cashless payment makes no extra request: the stored transaction id is emitted as
                // the URL to open.
                _paymentUrlEvents.value = state.value.paymentTransactionId
            }
            else -> {}
        }
    }
    fun clearOrder(orderId : Int) {
        buyGiftCertificateRepository.clearStoredOrder(orderId)
    }

    override fun onCleared() {
        // Stops later ticks and the reload in onFinish from touching this view model after it is
        // cleared.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    // Restarts the payment countdown; reloads the order when time runs out
    private fun startCountDown(timeLeftToPaySec: Long) {
        countDownTimer?.cancel()
        countDownTimer = null

        // e.g. 90 seconds becomes 90000 ms, ticking every 1000 ms.
        val milliSecLeftToPay = TimeUnit.SECONDS.toMillis(timeLeftToPaySec)
        val timer = object : CountDownTimer(milliSecLeftToPay, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Milliseconds are truncated to whole seconds, e.g. 89400 ms gives 89; only that
                // field of the copy is used, and update applies it to the latest state.
                val updatedState = state.value.copy(
                    timeLeftToPaySec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                )
                state.update { it.copy(timeLeftToPaySec = updatedState.timeLeftToPaySec) }
            }

            override fun onFinish() {
                // The reloaded status decides the next flag and whether a new countdown starts.
                state.value.orderId?.let { fetchOrderDetails(it) }
            }
        }
        countDownTimer = timer
        timer.start()
    }

}
