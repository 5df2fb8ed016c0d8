/*
 * Backs a paged list of orders whose sort and filter live in state flows; changing either
 * invalidates the current paging source, so Pager builds a fresh one that reads the new values.
 * Each loaded page is scanned for delayed payments, which start per-order countdown timers; their
 * minute texts are published through timerTextsLive, and their expiry fires clearEventLive. Sort
 * options load at construction, filters through loadSorts, and SBP payment options are requested
 * on demand and delivered once through paymentOptionsEvent. All timers are cancelled when the view
 * model is cleared.
 */
package orders

import adapter.items.OrderItem
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.rxjava2.RxPagingSource
import app.extensions.toParsedError
import app.payment.SbpPaymentProvider
import app.repository.OrdersRepository
import app.repository.ResourcesRepository
import app.ui.common.BaseViewModel
import app.ui.common.LimitedLiveEvent
import app.ui.common.SingleLiveEvent
import coroutines.PagingConfigHolder
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.OrderFilter
import ru.cynetro.chitaigorod.data.model.OrderSort
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions
import scheduling.AppSchedulers
import threading.IoScheduler
import java.util.concurrent.TimeUnit

class OrdersViewModel(
    private val ordersRepository: OrdersRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sbpPaymentsManager: SbpPaymentProvider
) : BaseViewModel() {

    /**
     * Latest paging source made by the Pager factory; null until the first load, so invalidate
     * calls before then do nothing.
     */
    private var pager: RxPagingSource<Int, OrderItem>? = null

    /**
     * Maps order id to its remaining-time text; each change replaces the whole map, so StateFlow
     * collectors see a new value.
     */
    private val timerTexts = MutableStateFlow<Map<Int, String>>(mapOf())

    val timerTextsLive: StateFlow<Map<Int, String>> = timerTexts

    inner class OrdersPagingSource(
        private val ordersRepository: OrdersRepository
    ): RxPagingSource<Int, OrderItem>() {

        private fun handleOrders(list: List<Order>) {
            list.forEach {
                it.delayedPaymentInfo?.apply {
                    // Online banking counts only with a non-empty payment URL, while SBP and cloud
                    // payments always count; the time is recorded even when no countdown starts.
                    if ((it.isOnlineBankingPayment() && !paymentUrl.isNullOrEmpty()) || it.isSbpPayment() || it.isCloudPayment()) {
                        if ((paymentTimeSec ?: 0) > 0) {
                            // The %s placeholder receives whole minutes from onTick.
                            startPaymentCountDown(it.id, "Заказ будет отменен через %s мин.", paymentTimeSec ?: 0)
                        }
                        // Stores the load moment, not an end time; getSecondsUntilEnd measures the
                        // seconds elapsed since it.
                        it.id?.let { id -> paymentTimerEndTimes[id] = System.currentTimeMillis() }
                    }
                }
            }
        }

        private fun mapOrdersPage(page: Int, ordersData: List<Order>): LoadResult<Int, OrderItem> {
            // Page 1 has no previous key, and an empty result ends paging: page 3 with orders
            // gives keys 2 and 4, and page 3 with none gives 2 and null.
            return LoadResult.Page(
                data = ordersData.map { OrderItem(it, it.status) },
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (ordersData.isNotEmpty()) page + 1 else null
            )
        }

        private fun mapPageError(it: Throwable): LoadResult<Int, OrderItem> = LoadResult.Error(it)

        override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, OrderItem>> {
            // A null key on the first load means page 1; the sort falls back to "latest", and the
            // filter id may stay null.
            val page = params.key ?: 1
            return ordersRepository.getOrders(page, selectedSort.value?.sortId ?: "latest", filterLive.value?.filterId)
                .subscribeOn(AppSchedulers.subscribeScheduler)
                .observeOn(IoScheduler.observeScheduler)
                .doOnSuccess { handleOrders(it) }
                .map { mapOrdersPage(page, it) as LoadResult<Int, OrderItem> }
                .onErrorReturn { mapPageError(it) }
                .applySingleSchedulers()
        }

        /**
         * With no refresh key, every reload after invalidate starts again from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, OrderItem>): Int? {
            return null
        }
    }

    private val selectedFilter = MutableStateFlow<OrderFilter?>(null)
    val filterLive: StateFlow<OrderFilter?> = selectedFilter
    private val filters = MutableStateFlow<List<OrderFilter>>(listOf())
    val filtersLive: StateFlow<List<OrderFilter>> = filters

    private val paymentOptionsEventSource = SingleLiveEvent<PaymentOptions>()
    val paymentOptionsEvent: LiveData<PaymentOptions> get() = paymentOptionsEventSource

    private val clearEvent = LimitedLiveEvent<Unit>()
    val clearEventLive: LiveData<Unit> get() = clearEvent

    private val selectedSort = MutableStateFlow<OrderSort?>(null)

    private val paymentTimerEndTimes = mutableMapOf<Int, Long>()

    private fun createPagingSource(): RxPagingSource<Int, OrderItem> {
        // Kept so that setFilter, setSort and refreshOrders can invalidate the generation Pager is
        // currently using.
        pager = OrdersPagingSource(ordersRepository)
        return pager!!
    }

    private fun startPaymentCountDown(orderId: Int?, text: String, secUntilEnd: Int) {
        if (orderId == null) return
        // Countdowns of 30 seconds or less are skipped; any running timer for the same order is
        // cancelled first, so an order never has two.
        if (secUntilEnd > 30) {

            countDownTimers[orderId]?.let {
                it.cancel()
                countDownTimers[orderId] = null
            }

            countDownTimers[orderId] =
                object : CountDownTimer(TimeUnit.SECONDS.toMillis(secUntilEnd.toLong() + 10), 1000 * 10) {
                    // Removes the order's text and emits the clear event once time runs out.
                    override fun onFinish() {
                        timerTexts.value = timerTexts.value.toMutableMap().apply {
                            remove(orderId)
                        }
                        clearEvent.setValue(Unit)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        timerTexts.value = timerTexts.value.toMutableMap().apply {
                            set(orderId, String.format(text, TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))
                        }
                    }
                }
            countDownTimers[orderId]?.start()
        }
    }

    private fun onPaymentError(e: Throwable) {
        val errorMessage = e.toParsedError().message!!
        // An empty parsed message falls back to the generic order-creation error string.
        getMutableErrors().value =
            if (errorMessage.isEmpty()) resourcesRepository.getStringById(R.string.order_creation_error)
            else errorMessage
    }

    private val sorts = MutableStateFlow<List<OrderSort>>(listOf())
    val sortsLive: StateFlow<List<OrderSort>> = sorts

    val sortLive: StateFlow<OrderSort?> = selectedSort

    val ordersFlow =
        Pager(
            config = PagingConfigHolder.pagingConfig,
            pagingSourceFactory = { createPagingSource() }
        ).flow.cachedIn(viewModelScope)

    fun setFilter(filter: OrderFilter?) {
        selectedFilter.value = filter
        // Invalidates even when the same filter is set again, unlike setSort.
        pager?.invalidate()
    }

    fun setSort(sort: OrderSort) {
        if (selectedSort.value != sort) {
            selectedSort.value = sort
            pager?.invalidate()
        }
    }

    fun loadSorts() {
        // Fills filtersLive with the repository's order filters.
        ordersRepository.getOrderFilters()
            .doOnSuccess { filters.value = it }
            .subscribe()
            .addDisposable()
    }

    fun getSecondsUntilEnd(orderId: Int): Int {
        // Seconds since the order's page loaded: a stored 100,000 ms with now at 160,500 ms gives
        // 60; an order with no recorded time gives 0.
        return paymentTimerEndTimes[orderId]?.let { ((System.currentTimeMillis() - it) / 1000).toInt() } ?: 0
    }

    fun requestPayment(orderId: Long, amount: Float) {
        // Success emits the options as a single-delivery event; failure goes to onPaymentError.
        sbpPaymentsManager.createPaymentOptions(orderId, amount)
            .applySingleSchedulers()
            .doOnSuccess { paymentOptionsEventSource.value = it }
            .doOnError { onPaymentError(it) }
            .subscribe()
            .addDisposable()
    }

    /**
     * One timer per order id; replaced entries are cancelled and nulled first, and onCleared
     * cancels all that remain.
     */
    private val countDownTimers = mutableMapOf<Int, CountDownTimer?>()

    init {
        // Sort options are requested at construction, so sortsLive can fill before the screen
        // asks.
        ordersRepository.getOrderSorts()
            .applySingleSchedulers()
            .doOnSuccess { sorts.value = it }
            .subscribe()
            .addDisposable()
    }

    fun refreshOrders() {
        pager?.invalidate()
    }

    override fun onCleared() {
        // Stops the timers so they no longer update the flows or fire clear events after the view
        // model is gone.
        countDownTimers.values.forEach { it?.cancel() }
        countDownTimers.clear()
        super.onCleared()
    }
}
