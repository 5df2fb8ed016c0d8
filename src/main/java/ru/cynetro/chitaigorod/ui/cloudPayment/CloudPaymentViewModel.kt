/*
 * Drives a card payment for one order and exposes its progress to the UI. startPayment stores the
 * order id, card parameters and analytics order type, then pay sends either a cryptogram or a
 * saved card id through the repository. handlePaymentResult turns the reply into screen state, a
 * success, or a 3DS step; that step loads a form whose string is emitted through errorMessage, and
 * the web view outcome comes back through onWebViewResult. The phase and error text live in the
 * state flow, while one-shot success and form events go out through SingleLiveEvent fields. Each
 * outcome is also reported to the analytics manager with the new-card flag and the order type.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import analytics2.AppAnalyticsManager
import androidx.lifecycle.LiveData
import app.extensions.toParsedError
import app.repository.QuasaViaRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.TimeUnit
import ru.cynetro.chitaigorod.data.remote.response.PayWithQuasaViaResultDomain

class CloudPaymentViewModel(
    private val cloudPaymentRepository: QuasaViaRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
) : BaseViewModel() {

    /**
     * These stay 0 and null until startPayment runs, and pay reads both. Calling pay first
     * therefore sends no request, because cardParams is null.
     */
    private var orderId: Long = 0
    private var cardParams: CardToPayParams? = null

    private val stateFlow = MutableStateFlow(CloudPaymentProcessingScreenState())

    val state: StateFlow<CloudPaymentProcessingScreenState> = stateFlow.asStateFlow()

    private val mutableSuccess: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val success: LiveData<Boolean>
        get() = mutableSuccess

    private val mutableErrorMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val errorMessage: LiveData<String>
        get() = mutableErrorMessage

    /**
     * Passed unchanged to every analytics call; it stays empty until startPayment sets it.
     */
    private var orderTypeForAnalytics: String = ""

    fun startPayment(orderId: Long, cardParams: CardToPayParams, orderTypeForAnalytics: String) {
        this.orderId = orderId
        this.cardParams = cardParams
        this.orderTypeForAnalytics = orderTypeForAnalytics
        pay()
    }

    /**
     * Success takes the same path as a PAID reply. Failure sets the Error state with the error
     * code, or an empty string when the code is null, and in that case reports the
     * browser-response label to analytics. Cancel only emits false through success and leaves the
     * state as it was.
     */
    fun onWebViewResult(result: CloudPaymentWebViewFragment.CloudPaymentWebViewResult) {
        when (result) {
            is CloudPaymentWebViewFragment.CloudPaymentWebViewResult.Success -> {
                onPaymentSucceeded()
                appAnalyticsManager.trackOrderType(
                    cardParams is CardToPayParams.NewCardParams,
                    orderTypeForAnalytics
                )
            }

            is CloudPaymentWebViewFragment.CloudPaymentWebViewResult.Failure -> {
                val errorMessage = result.errorCode.orEmpty()
                stateFlow.update { current ->
                    current.copy(
                        stateFlag = CloudPaymentProcessingScreenState.StateFlag.Error,
                        errorMessage = errorMessage
                    )
                }
                appAnalyticsManager.trackOrderType(
                    cardParams is CardToPayParams.NewCardParams,
                    orderTypeForAnalytics,
                    result.errorCode ?: ANALYTICS_ERROR_BROWSER_RESPONSE
                )
            }

            is CloudPaymentWebViewFragment.CloudPaymentWebViewResult.Cancel -> {
                mutableSuccess.value = false
            }
        }
    }

    /**
     * Can be called again at any time, and it reuses the order id and card params stored by
     * startPayment.
     */
    fun pay() {
        val single: Single<PayWithQuasaViaResultDomain>? = when (val cp = cardParams) {
            is CardToPayParams.NewCardParams -> cloudPaymentRepository.payWithCryptogram(
                orderId = orderId,
                cryptogram = cp.cryptogram,
                saveCard = cp.saveCard
            )

            is CardToPayParams.SavedCardParams -> cloudPaymentRepository.payWithSavedCard(
                orderId = orderId,
                cardId = cp.cardId
            )

            // Without card params no request is made and the state does not change.
            null -> null
        }

        single?.subscribeSingleWithBlock { result ->
            handlePaymentResult(result)
        }
    }

    /**
     * Requests the 3DS form with the transaction id, ACS URL and PaReq from the 3DS reply, and
     * passes the result to handle3DSCheckResult.
     */
    private fun start3DSAuthentication(authentication3DS: PayWithQuasaViaResultDomain.Authentication3DS) {
        cloudPaymentRepository.loadThreeDsForm(
            orderId = orderId,
            transactionId = authentication3DS.transactionId,
            acsUrl = authentication3DS.acsUrl,
            paReq = authentication3DS.paReq
        ).subscribeSingleWithBlock { result ->
            handle3DSCheckResult(result)
        }
    }

    /**
     * Loading and Initial leave the state as it is. On success the loaded string is emitted
     * through the errorMessage event. On failure the state switches to Error with the parsed
     * message, and analytics gets the HTML-form label.
     */
    private fun handle3DSCheckResult(result: LoadResult<String>) {
        when (result) {
            is LoadResult.Loading, is LoadResult.Initial -> {
                //NO-OP
            }

            is LoadResult.Failure -> {
                stateFlow.update { current ->
                    current.copy(
                        stateFlag = CloudPaymentProcessingScreenState.StateFlag.Error,
                        errorMessage = result.throwable.toParsedError().message
                    )
                }
                appAnalyticsManager.trackOrderType(
                    cardParams is CardToPayParams.NewCardParams,
                    orderTypeForAnalytics,
                    ANALYTICS_ERROR_HTML_FORM_FOR_3DS
                )
            }

            is LoadResult.Success -> {
                mutableErrorMessage.value = result.data
            }
        }
    }

    /**
     * Loading and Initial reset the state to InProgress with no message, which clears an earlier
     * error when a new attempt reports loading.
     */
    private fun handlePaymentResult(result: LoadResult<PayWithQuasaViaResultDomain>) {
        when (result) {
            is LoadResult.Loading, is LoadResult.Initial -> {
                stateFlow.update { current ->
                    current.copy(
                        stateFlag = CloudPaymentProcessingScreenState.StateFlag.InProgress,
                        errorMessage = null
                    )
                }
            }

            is LoadResult.Failure -> {
                stateFlow.update { current ->
                    current.copy(
                        stateFlag = CloudPaymentProcessingScreenState.StateFlag.Error,
                        errorMessage = result.throwable.toParsedError().message
                    )
                }
                // The parsed message shown to the user doubles as the analytics error label.
                appAnalyticsManager.trackOrderType(
                    cardParams is CardToPayParams.NewCardParams,
                    orderTypeForAnalytics,
                    result.throwable.toParsedError().message
                )
            }

            is LoadResult.Success -> {
                when (result.data.status) {
                    PayWithQuasaViaResultDomain.PaymentStatus.PAID -> {
                        appAnalyticsManager.trackOrderType(
                            cardParams is CardToPayParams.NewCardParams,
                            orderTypeForAnalytics
                        )
                        onPaymentSucceeded()
                    }

                    PayWithQuasaViaResultDomain.PaymentStatus.WAITING_3DS -> {
                        // If a WAITING_3DS reply carries no 3DS data, nothing happens and the
                        // state stays where it was.
                        result.data.authentication3ds?.let { authentication3ds ->
                            start3DSAuthentication(authentication3ds)
                        }
                    }

                    else -> {
                        // Any other status shows Error without text. Analytics gets the
                        // unknown-status prefix followed by the backend value, so a backend value
                        // "X" gives the prefix plus "X".
                        stateFlow.update { current ->
                            current.copy(
                                stateFlag = CloudPaymentProcessingScreenState.StateFlag.Error,
                                errorMessage = null
                            )
                        }
                        appAnalyticsManager.trackOrderType(
                            cardParams is CardToPayParams.NewCardParams,
                            orderTypeForAnalytics,
                            ANALYTICS_ERROR_UNKNOWN_STATUS + (result.data.status.backendValue)
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows Success at once, then emits true through success 1500 ms later through a delayed
     * Single. The success state is therefore on screen for 1.5 s before the event fires.
     */
    private fun onPaymentSucceeded() {
        stateFlow.update { current ->
            current.copy(
                stateFlag = CloudPaymentProcessingScreenState.StateFlag.Success,
                errorMessage = null
            )
        }
        Single.just(Unit).delay(1500, TimeUnit.MILLISECONDS)
            .subscribeSingleWithBlock { result ->
                handleSuccessDelayResult(result)
            }
    }

    /**
     * A failed or unfinished delay never emits, so success fires only after the full delay
     * completes.
     */
    private fun handleSuccessDelayResult(result: LoadResult<Unit>) {
        when (result) {
            is LoadResult.Loading, is LoadResult.Initial,
            is LoadResult.Failure -> {
                //NO-OP
            }

            is LoadResult.Success -> {
                mutableSuccess.value = true
            }
        }
    }

    /**
     * Fixed analytics error labels. The unknown-status label is a prefix that gets the backend
     * status value appended.
     */
    companion object {
        private const val ANALYTICS_ERROR_BROWSER_RESPONSE = "Ошибка при оплате с 3ds"
        private const val ANALYTICS_ERROR_HTML_FORM_FOR_3DS = "Некорректный ответ при запросе html-формы для 3ds"
        private const val ANALYTICS_ERROR_UNKNOWN_STATUS = "Некорректный статус оплаты: "
    }
}
