/*
 * Loads the user's active orders when observeUser delivers a signed-in user, or when
 * reloadOrdersIfAuthorized is called. The orders are trimmed to the most recent and exposed as
 * LiveData. While preparing them, it stamps the load time of each cloud-payment order so
 * getSecondsSinceCloudPayment can report elapsed seconds. initSbpPayment builds SBP payment
 * options and emits them once through a single-event LiveData, and failures go to the shared error
 * stream.
 */
package orders2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.toParsedError
import app.payment.SbpPaymentProvider
import app.repository.OrdersRepository
import app.repository.ResourcesRepository
import app.repository.UserRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions

class OrdersViewModel(
    private val ordersRepository: OrdersRepository,
    private val userRepository: UserRepository,
    private val sbpPaymentsManager: SbpPaymentProvider,
    private val resourcesRepository: ResourcesRepository
) : BaseViewModel() {

    companion object

    private val paymentOptionsLiveData = SingleLiveEvent<PaymentOptions>()
    private val ordersLiveData: MutableLiveData<LoadResult<List<Order>>> = MutableLiveData()
    /**
     * Keyed by order id. Each reload overwrites the stamp, so the time counts from the latest load
     * that included the order.
     */
    private val cloudPaymentStartTimes = mutableMapOf<Int, Long>()

    private fun loadActiveOrders() {
        // Requests page 1 only, with the active filter.
        val observable = ordersRepository.getOrders(1, filter = "active")
            .map { response -> prepareOrders(response) }
        observable.subscribeSingleToLiveData(ordersLiveData)
    }

    private fun prepareOrders(orders: List<Order>): List<Order> {
        orders.forEach { order ->
            order.id.let { orderId ->
                if (order.isCloudPayment() && orderId != null) {
                    cloudPaymentStartTimes[orderId] = System.currentTimeMillis()
                }
            }
        }
        // The stamps are taken before trimming, so orders that drop out of the top five still get
        // one.
        return RecentActiveOrders(orders).getRecent()
    }

    /**
     * Only a successful user result triggers a load; initial, loading and failure results are
     * ignored.
     */
    private fun onUserResult(result: LoadResult<User>) = when (result) {
        is LoadResult.Initial, is LoadResult.Loading -> {
            Unit
        }
        is LoadResult.Success -> {
            val user = result.data
            loadActiveOrders()
        }
        is LoadResult.Failure -> {
            Unit
        }
    }

    val orders: LiveData<LoadResult<List<Order>>>
        get() = ordersLiveData

    val paymentOptions: LiveData<PaymentOptions>
        get() = paymentOptionsLiveData

    fun getSecondsSinceCloudPayment(orderId: Int): Int =
        cloudPaymentStartTimes[orderId]?.let { startTime ->
            ((System.currentTimeMillis() - startTime) / 1000).toInt()
        } ?: 0

    fun observeUser() {
        userRepository.observeUserChanges().subscribeFlowableWithBlock { onUserResult(it) }
    }

    fun initSbpPayment(orderId: Long, amount: Float) {
        sbpPaymentsManager.createPaymentOptions(orderId, amount)
            .applySingleSchedulers()
            .doOnSuccess { paymentData ->
                postPaymentOptions(paymentData)
            }
            .doOnError(::showError)
            .subscribe()
            .addDisposable()
    }

    private fun postPaymentOptions(paymentOptions: PaymentOptions) {
        paymentOptionsLiveData.value = paymentOptions
    }

    private fun showError(t: Throwable) {
        val error = t.toParsedError()
        val message = error.message
        // Uses the generic error string when the parsed error has no message.
        getMutableErrors().value = if (message.isNullOrEmpty()) {
            resourcesRepository.getStringById(R.string.common_something_wrong)
        } else {
            message
        }
    }

    fun reloadOrdersIfAuthorized() {
        if (userRepository.isSignedIn()) {
            loadActiveOrders()
        }
    }
}
