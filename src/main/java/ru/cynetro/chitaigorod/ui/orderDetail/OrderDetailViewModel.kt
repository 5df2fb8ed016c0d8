/*
 * Drives the order detail screen: it loads an order by id, cancels it, reads and updates
 * push-notification settings, and builds payment options for a payment provider. Results arrive as
 * LoadResult values through subscribeSingleWithBlock and are merged into one OrderDetailState flow
 * with update and copy. Snackbars, errors and payment options go out through separate event
 * channels. setOrderId must be called before getOrder or cancelOrder, since both use the stored
 * id. A successful order load records its time and, for delayed payments, may start a countdown
 * that writes minute text to timerText until it finishes or the ViewModel is cleared.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import analytics2.AppAnalyticsManager
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.ui.components.BrandColor
import app.extensions.empty
import app.extensions.toParsedError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.payment.SbpPaymentProvider
import app.repository.NotificationSettingsRepository
import app.repository.OrdersRepository
import app.repository.StringResources
import app.state.LoadResult
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.OrderDetail
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions
import java.util.concurrent.TimeUnit

/**
 * Stores and manages data displayed on the screen.
 */
class OrderDetailViewModel(
    private val ordersRepository: OrdersRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val sbpPaymentsManager: SbpPaymentProvider,
    private val resourcesRepository: StringResources,
    private val notificationSettingsRepository: NotificationSettingsRepository,
) : BaseViewModel() {

    private val mutableState: MutableStateFlow<OrderDetailState> =
        MutableStateFlow(
            OrderDetailState()
        )
    val state: StateFlow<OrderDetailState> = mutableState

    /**
     * Carries the snackbar messages posted by setPushNotificationsEnabled.
     */
    private val mutableEvents = SingleLiveEvent<OrderDetailMessage>()
    val events: LiveData<OrderDetailMessage> = mutableEvents

    /**
     * Starts empty, is set to the formatted minutes on each timer tick, and is emptied again when
     * the countdown finishes.
     */
    private val mutableTimerText: MutableStateFlow<String?> = MutableStateFlow(String.empty())
    val timerText: StateFlow<String?> = mutableTimerText

    private val mutablePaymentOptions: SingleLiveEvent<PaymentOptions> = SingleLiveEvent()
    val paymentOptions: LiveData<PaymentOptions>
        get() = mutablePaymentOptions

    /**
     * Wall-clock time of the last successful order load; zero means no load has succeeded yet,
     * which getElapsedSeconds reports as 0.
     */
    private var loadedAtMillis: Long = 0

    private var countDownTimer: CountDownTimer? = null

    /**
     * Zero means unset. setOrderId writes only while the value is zero, so the first nonzero id
     * sticks and later calls are ignored.
     */
    private var orderId: Int = 0
    /**
     * Last successfully loaded order, read by cancelOrder when it tracks a purchase.
     */
    private var orderDetail: OrderDetail? = null

    fun setOrderId(orderId: Int) {
        if (this.orderId == 0) this.orderId = orderId
    }


    /**
     * Does nothing when 30 seconds or less remain, so short windows never show a countdown. Any
     * running timer is cancelled first, so two timers never write timerText at once. The timer
     * ticks every 10 seconds.
     */
    private fun startCountDownTimer(template: String, secUntilEnd: Int) {
        if (secUntilEnd > 30) {
            countDownTimer?.let {
                it.cancel()
                countDownTimer = null
            }

            countDownTimer =
                object : CountDownTimer(TimeUnit.SECONDS.toMillis(secUntilEnd.toLong()), 10_000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // toMinutes truncates: 179 999 ms left shows 2, and anything under 60 000
                        // ms shows 0 until onFinish empties the text.
                        mutableTimerText.value =
                            String.format(template,
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    }

                    override fun onFinish() {
                        mutableTimerText.value = String.empty()
                    }
                }.also {
                    it.start()
                }
        }
    }

    companion object {
        /**
         * Format template passed to startCountDownTimer; its %s receives the remaining whole
         * minutes.
         */
        private const val DELAY_WARNING =
            "\u041d\u0435\u043e\u043f\u043b\u0430\u0447\u0435\u043d\u043d\u044b\u0439 \u0437\u0430\u043a\u0430\u0437 \u0431\u0443\u0434\u0435\u0442 \u043e\u0442\u043c\u0435\u043d\u0435\u043d \u0447\u0435\u0440\u0435\u0437 %s \u043c\u0438\u043d."
    }

    /**
     * A failed removal reloads the order. A success whose data is false is ignored. A true result
     * reloads the order and tracks a purchase with the cached order's amount, using 0.0 when the
     * amount is null.
     */
    fun cancelOrder(reason: String) {

        ordersRepository.removeOrder(orderId, reason).subscribeSingleWithBlock {
            when (it) {
                is LoadResult.Initial -> {
                }
                is LoadResult.Loading -> {
                }
                is LoadResult.Failure -> {
                    getOrder()
                }
                is LoadResult.Success -> {
                    if (!it.data) return@subscribeSingleWithBlock

                    getOrder()

                    // Reads the orderDetail field as it stands right after getOrder is called,
                    // which is the order from the earlier successful load.
                    orderDetail?.also { orderDetail ->
                        appAnalyticsManager.trackPurchase(
                            orderDetail.amountWithDeliveryPrice?.toDouble() ?: 0.0,
                            orderDetail.id.toString(),
                            orderDetail.items
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the settings result together with the repository's current push flag. The check below
     * reads state.value right after subscribing, using whatever flags the state holds at that
     * moment. The screen view is tracked when push is off or the push switch is hidden.
     */
    fun loadNotificationSettings() {
        notificationSettingsRepository.loadNotificationSettings().subscribeSingleWithBlock {
            // Обновляем наконец-то полученные настройки
            mutableState.update { state ->
                state.copy(
                    notificationResult = it,
                    isPushNotificationsEnabled = notificationSettingsRepository.isPushEnabled(),
                )
            }
        }
        if (!state.value.getIsPushNotificationsEnabled() || !state.value.getIsPushChangeableVisibility()) {
            appAnalyticsManager.trackScreenView()
        }
    }

    fun getOrder() {
        // Each result, Loading and Failure included, replaces orderDetailResult, so
        // getDisplayState follows the load.
        ordersRepository.getOrderDetail(orderId).subscribeSingleWithBlock {
            val orderResult = it
            mutableState.update { state ->
                state.copy(
                    orderDetailResult = orderResult
                )
            }
            when (orderResult) {
                is LoadResult.Initial -> {
                }
                is LoadResult.Loading -> {
                    // nothing to do
                }
                is LoadResult.Failure -> {
                    // nothing to do
                }
                is LoadResult.Success -> {
                    val orderDetail = orderResult.data
                    this.orderDetail = orderDetail

                    loadedAtMillis = System.currentTimeMillis()

                    val delayedInfo = orderDetail.delayedPaymentInfo

                    val paymentUrl = delayedInfo?.paymentUrl

                    // A countdown starts only for a delayed payment that is online banking with a
                    // non-empty payment URL, an isSbpPayment order or a cloud payment, and only
                    // when paymentTimeSec is positive. For example, 600 starts a ten-minute
                    // countdown, while 20 passes this check but is dropped by the 30-second floor
                    // in startCountDownTimer.
                    if (delayedInfo != null &&
                        ((orderDetail.isOnlineBankingPayment && !paymentUrl.isNullOrEmpty()) || orderDetail.isSbpPayment || orderDetail.isCloudPayment)
                    ) {
                        if ((delayedInfo.paymentTimeSec ?: 0) > 0) {

                            startCountDownTimer(
                                DELAY_WARNING,
                                delayedInfo.paymentTimeSec ?: 0
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Whole seconds since the last successful load, truncated: a load 2 500 ms ago gives 2.
     */
    fun getElapsedSeconds(): Int {
        return if (loadedAtMillis == 0L) 0
        else ((System.currentTimeMillis() - loadedAtMillis) / 1000).toInt()
    }

    /**
     * Read from the repository on each access, not from state.
     */
    val isPushChangeable: Boolean
        get() = notificationSettingsRepository.isPushEnabledSetting()

    /**
     * On failure, the parsed error message goes to the base error channel. On success, the choice
     * is tracked and stored, and isPushChangeableVisibility is set to false. A green snackbar
     * follows when enabling and an ultramarine one when disabling.
     */
    fun setPushNotificationsEnabled(isChecked: Boolean) {
        notificationSettingsRepository.updatePushNotifications(isChecked).subscribeSingleWithBlock {
            when (it) {
                is LoadResult.Initial -> {
                }
                is LoadResult.Loading -> {
                    // nothing to do
                }
                is LoadResult.Failure -> {
                    getMutableErrors().setValue(it.throwable.toParsedError().message)
                }
                is LoadResult.Success -> {
                    appAnalyticsManager.trackPageView(
                        "mobile_push",
                        isChecked
                    )
                    mutableState.update { state ->
                        state.copy(
                            isPushNotificationsEnabled = isChecked,
                            isPushChangeableVisibility = false,
                        )
                    }

                    if (isChecked) {
                        mutableEvents.setValue(
                            OrderDetailMessage.InformationSnackbarMessage(
                                resourcesRepository.getStringById(R.string.push_notifications_enabled_message),
                                BrandColor.GREEN
                            )
                        )
                    } else {
                        mutableEvents.setValue(
                            OrderDetailMessage.InformationSnackbarMessage(
                                resourcesRepository.getStringById(R.string.push_notifications_disabled_message),
                                BrandColor.ULTRAMARINE
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A null or non-positive id or price is rejected up front with the default payment error; an
     * amount that does not parse as a number gives a null price. Otherwise the provider's options
     * are published to paymentOptions.
     */
    fun requestPaymentOptions(orderDetail: OrderDetail) {
        val orderId = orderDetail.id?.toLong()
        val orderPrice = orderDetail.amountWithDeliveryPrice?.toFloatOrNull()

        if (orderPrice == null || orderPrice <= 0.0f || orderId == null || orderId <= 0.0f) {
            getMutableErrors().setValue(
                resourcesRepository.getStringById(R.string.error_payment_default)
            )
            return
        }

        val disposable = sbpPaymentsManager.createPaymentOptions(orderId, orderPrice)
            .applySingleSchedulers()
            .doOnSuccess { paymentOptions ->
                mutablePaymentOptions.setValue(paymentOptions)
            }
            .doOnError {
                // An empty parsed message falls back to the default payment error text, so the
                // user never sees a blank error.
                val message = it.toParsedError().message.ifEmpty {
                    resourcesRepository.getStringById(R.string.error_payment_default)
                }
                getMutableErrors().setValue(message)
            }
            .subscribe()
        disposable.addDisposable()
    }

    /**
     * Only changes the pre-check flag in state; no repository call is made.
     */
    fun setPreCheckedNotification(isPreChecked: Boolean) {
        mutableState.update { state ->
            state.copy(isPreCheckedNotificationBeforeSettings = isPreChecked)
        }
    }

    /**
     * Cancels the countdown so its ticks stop writing timerText once the ViewModel is gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }
}
